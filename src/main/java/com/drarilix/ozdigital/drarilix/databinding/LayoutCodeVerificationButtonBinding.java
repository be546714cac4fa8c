/*
 * Binds layout_code_verification_button, a FrameLayout root that holds a MaterialButton and a
 * CircularProgressIndicator. inflate builds the layout detached, adds it to a parent if asked, and
 * passes the root to bind. bind finds the button, takes the root as container, and then finds
 * progress. A missing child ends in a NullPointerException naming its id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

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
import com.drarilix.ozdigital.drarilix.R;

public final class LayoutCodeVerificationButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton button;

  /**
   * This is the same FrameLayout that getRoot returns; bind assigns the root here.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CircularProgressIndicator progress;

  private LayoutCodeVerificationButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button, @NonNull FrameLayout container,
      @NonNull CircularProgressIndicator progress) {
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
  public static LayoutCodeVerificationButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeVerificationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_code_verification_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeVerificationButtonBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing button is reported first. A root that is
      // not a FrameLayout then throws ClassCastException even if progress is also missing.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LayoutCodeVerificationButtonBinding((FrameLayout) rootView, button, container,
          progress);
    }
    // For example, if button is found but progress is not, id holds R.id.progress and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
