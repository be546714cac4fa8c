/*
 * Turns the activity_main layout into typed references: inflate builds the view tree and passes
 * its root to bind, which finds the fragment container and the included info-message layout under
 * that root. A missing view ends bind with a NullPointerException naming the first id it could not
 * find, checked in the order container, then info_message_layout. The included layout is handed to
 * LayoutInfoMessageBinding.bind, so callers reach its children through the nested binding.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  @NonNull
  public final LayoutInfoMessageBinding infoMessageLayout;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container,
      @NonNull LayoutInfoMessageBinding infoMessageLayout) {
    this.rootView = rootView;
    this.container = container;
    this.infoMessageLayout = infoMessageLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so the parent only lends layout params; attaching happens next
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FragmentContainerView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.info_message_layout;
      View infoMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMessageLayout == null) {
        break missingId;
      }
      // Runs only after the include was found; whatever the nested bind throws stops this bind
      // before the root cast.
      LayoutInfoMessageBinding binding_infoMessageLayout = LayoutInfoMessageBinding.bind(infoMessageLayout);

      return new ActivityMainBinding((FrameLayout) rootView, container, binding_infoMessageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
