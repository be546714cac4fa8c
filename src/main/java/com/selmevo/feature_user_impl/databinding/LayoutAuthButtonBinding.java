/*
 * Wraps layout_auth_button, a FrameLayout root that holds a MaterialButton and a
 * CircularProgressIndicator. inflate creates the tree and calls bind. bind resolves the two
 * children by id in order, exposes the root a second time as container, and throws
 * NullPointerException naming the first child id it cannot find.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.selmevo.feature_user_impl.R;

public final class LayoutAuthButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * This is the root FrameLayout itself, the same object getRoot returns, not a separate child.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator progress;

  private LayoutAuthButtonBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton button,
      @NonNull FrameLayout container, @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAuthButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAuthButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's FrameLayout and not the parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.layout_auth_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAuthButtonBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast sits between the two lookups. If button exists but the root is not a FrameLayout,
      // ClassCastException is thrown before progress is checked.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress;
      // A layout with the button but no progress indicator ends here, and the error names
      // progress.
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LayoutAuthButtonBinding((FrameLayout) rootView, button, container, progress);
    }
    // id holds whichever lookup failed last, either button or progress, and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
