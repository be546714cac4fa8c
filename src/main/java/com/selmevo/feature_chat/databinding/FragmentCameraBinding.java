/*
 * Holds typed references to the capture button, progress indicator and camera preview of the
 * camera screen layout, so callers need no lookups of their own. Both inflate overloads create the
 * view tree and then pass its root to bind. A caller can also pass an already inflated root
 * straight to bind. bind finds each required child by ID and throws an exception naming the first
 * one absent, so a returned instance never has a null field.
 */
package com.selmevo.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevo.feature_chat.R;

public final class FragmentCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btnCapturePhoto;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final PreviewView viewFinder;

  private FragmentCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btnCapturePhoto, @NonNull ProgressBar progressIndicator,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.btnCapturePhoto = btnCapturePhoto;
    this.progressIndicator = progressIndicator;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and is not attached
    // to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here. Passing the parent still gives the root its layout
    // parameters. If the flag were true, LayoutInflater would return the parent instead of the
    // layout root, and bind would then search the wrong view. Attaching is done by the addView
    // call below.
    View root = inflater.inflate(R.layout.fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // Each step sets id before it searches, so when a lookup returns null and breaks out, id still
    // holds that view's ID. Checks run in field order, and only the first missing view is
    // reported.
    missingId: {
      id = R.id.btnCapturePhoto;
      FloatingActionButton btnCapturePhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnCapturePhoto == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout; that case never
      // becomes the missing-view message.
      return new FragmentCameraBinding((ConstraintLayout) rootView, btnCapturePhoto,
          progressIndicator, viewFinder);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing viewFinder gives a
    // message ending in ":id/viewFinder".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
