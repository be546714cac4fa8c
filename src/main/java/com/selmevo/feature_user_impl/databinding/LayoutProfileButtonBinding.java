/*
 * Wraps layout_profile_button, whose root is itself a MaterialButton. Both inflate paths end in
 * bind, which casts the root and stores it under two names.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.selmevo.feature_user_impl.R;

public final class LayoutProfileButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Refers to the same MaterialButton as rootView, since the layout has no child views.
   */
  @NonNull
  public final MaterialButton button;

  private LayoutProfileButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the button itself, not the parent, so the cast
    // in bind sees the right view. Attachment is then done manually and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the supplied view is not a MaterialButton. No child lookup is
    // needed.
    MaterialButton button = (MaterialButton) rootView;

    return new LayoutProfileButtonBinding((MaterialButton) rootView, button);
  }
}
