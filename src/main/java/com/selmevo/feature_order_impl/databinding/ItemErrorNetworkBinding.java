/*
 * Holds references to the views of a network error item: an image, a message text, a refresh
 * button and a horizontal guideline. It is created by inflate, which ends in bind, or by bind
 * alone on an existing view. bind requires all four children. It checks them in the order button,
 * guideline, image, text, and throws naming the first one missing.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selmevo.feature_order_impl.R;

public final class ItemErrorNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRefreshPage;

  /**
   * The guideline only positions other views inside the ConstraintLayout, but bind still requires
   * a view with this ID to be present.
   */
  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final AppCompatImageView ivNotLoaded;

  @NonNull
  public final AppCompatTextView tvNotLoaded;

  private ItemErrorNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefreshPage, @NonNull Guideline horGuideline,
      @NonNull AppCompatImageView ivNotLoaded, @NonNull AppCompatTextView tvNotLoaded) {
    this.rootView = rootView;
    this.btnRefreshPage = btnRefreshPage;
    this.horGuideline = horGuideline;
    this.ivNotLoaded = ivNotLoaded;
    this.tvNotLoaded = tvNotLoaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the item root is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root rather than the parent; addView
    // does the attaching when it is requested.
    View root = inflater.inflate(R.layout.item_error_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorNetworkBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // id is set before each search, so after a break it names the lookup that returned null.
    missingId: {
      id = R.id.btnRefreshPage;
      MaterialButton btnRefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshPage == null) {
        break missingId;
      }

      id = R.id.horGuideline;
      // A guideline missing from the layout is reported like any other view, even though it draws
      // nothing.
      Guideline horGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horGuideline == null) {
        break missingId;
      }

      id = R.id.ivNotLoaded;
      // The view is assigned as AppCompatImageView, so the layout's view with this ID must be that
      // class or a subclass, or the assignment throws ClassCastException.
      AppCompatImageView ivNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (ivNotLoaded == null) {
        break missingId;
      }

      id = R.id.tvNotLoaded;
      AppCompatTextView tvNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoaded == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ItemErrorNetworkBinding((ConstraintLayout) rootView, btnRefreshPage, horGuideline,
          ivNotLoaded, tvNotLoaded);
    }
    // For example, if only tvNotLoaded is missing, the message ends in ":id/tvNotLoaded".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
