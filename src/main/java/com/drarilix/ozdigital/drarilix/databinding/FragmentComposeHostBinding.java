/*
 * Wraps the inflated fragment_compose_host layout in an object with typed references to its root
 * FrameLayout and its ComposeView child. Both inflate overloads end in bind. bind looks the child
 * up once and either builds the binding or throws, so callers read the public fields with no
 * further lookups.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class FragmentComposeHostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final ComposeView composeView;

  /**
   * composeContainer and rootView are the same FrameLayout object, because bind passes rootView
   * for both.
   */
  private FragmentComposeHostBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout composeContainer, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComposeHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentComposeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the inflater size the root from
    // parent's layout parameters without attaching it. If attachToParent is true, parent must be
    // non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_compose_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentComposeHostBinding bind(@NonNull View rootView) {
    FrameLayout composeContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      return new FragmentComposeHostBinding((FrameLayout) rootView, composeContainer, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
