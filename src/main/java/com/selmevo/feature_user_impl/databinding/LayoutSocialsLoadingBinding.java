/*
 * Wraps layout_socials_loading, a ConstraintLayout holding three FloatingActionButtons with ids
 * fb, inst and vk. It is used as a nested binding by LayoutProfileLoadingBinding, which passes in
 * an already found child view, and can also be inflated directly. bind resolves the buttons in
 * order and throws NullPointerException naming the first one absent.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevo.feature_user_impl.R;

public final class LayoutSocialsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * fb, inst and vk are all FloatingActionButton, and each is guaranteed non-null after bind
   * returns.
   */
  @NonNull
  public final FloatingActionButton fb;

  @NonNull
  public final FloatingActionButton inst;

  @NonNull
  public final FloatingActionButton vk;

  private LayoutSocialsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton fb, @NonNull FloatingActionButton inst,
      @NonNull FloatingActionButton vk) {
    this.rootView = rootView;
    this.fb = fb;
    this.inst = inst;
    this.vk = vk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that bind receives the ConstraintLayout root and not the parent.
    // Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_socials_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialsLoadingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order is fb, inst, vk. With inst and vk both missing, the error names inst.
      id = R.id.fb;
      FloatingActionButton fb = ViewBindings.findChildViewById(rootView, id);
      if (fb == null) {
        break missingId;
      }

      id = R.id.inst;
      FloatingActionButton inst = ViewBindings.findChildViewById(rootView, id);
      if (inst == null) {
        break missingId;
      }

      id = R.id.vk;
      // This vk id is looked up under this layout's root, so it resolves independently of the vk
      // in layout_socials.
      FloatingActionButton vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three buttons are found. Another root
      // type throws ClassCastException.
      return new LayoutSocialsLoadingBinding((ConstraintLayout) rootView, fb, inst, vk);
    }
    // id holds the failed lookup's id, which getResourceName turns into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
