/*
 * Binds item_cart_options, a ConstraintLayout root holding a CounterView and a divider. Callers
 * get an instance from inflate or bind. bind looks up cutleryCounter and then divider, and fails
 * with a NullPointerException naming the first one absent. Fields are final and set once in the
 * private constructor.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.presentation.cart.CounterView;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of item_cart_options: the cutlery counter and its divider.
 */
public final class ItemCartOptionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterView cutleryCounter;

  /**
   * Typed as plain View, since only its presence is required.
   */
  @NonNull
  public final View divider;

  /**
   * bind passes both children here only after both lookups succeed.
   */
  private ItemCartOptionsBinding(@NonNull ConstraintLayout rootView, @NonNull CounterView cutleryCounter, @NonNull View divider) {
    this.rootView = rootView;
    this.cutleryCounter = cutleryCounter;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always unattached so the root is returned; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_cart_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartOptionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.cutleryCounter;
      // findChildViewById returns the project's CounterView typed by the variable; a view with
      // this id but another class would fail the generic cast.
      CounterView cutleryCounter = ViewBindings.findChildViewById(rootView, id);
      if (cutleryCounter == null) {
        break missingId;
      }

      id = R.id.divider;
      // Any view type satisfies this lookup, since the variable is a plain View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemCartOptionsBinding((ConstraintLayout) rootView, cutleryCounter, divider);
    }
    // If cutleryCounter is missing, divider is never searched and the message ends in
    // id/cutleryCounter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
