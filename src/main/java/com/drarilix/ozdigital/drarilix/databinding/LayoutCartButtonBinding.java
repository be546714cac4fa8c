/*
 * Binds the layout_cart_button layout, whose ConstraintLayout root holds a MaterialButton, an
 * image and a sum text. Both inflate overloads build the layout detached, add it to a parent if
 * asked, and pass the root to bind. bind looks up the children in a fixed order and reuses the
 * root as cartButtonSpace. It throws a NullPointerException naming the first id it cannot find.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class LayoutCartButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cartButton;

  /**
   * This is the same object as rootView, because bind passes the root itself here.
   */
  @NonNull
  public final ConstraintLayout cartButtonSpace;

  @NonNull
  public final ImageView cartImage;

  @NonNull
  public final TextView cartSum;

  private LayoutCartButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cartButton, @NonNull ConstraintLayout cartButtonSpace,
      @NonNull ImageView cartImage, @NonNull TextView cartSum) {
    this.rootView = rootView;
    this.cartButton = cartButton;
    this.cartButtonSpace = cartButtonSpace;
    this.cartImage = cartImage;
    this.cartSum = cartSum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCartButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_cart_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCartButtonBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.cart_button;
      MaterialButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      // The cast runs after cart_button is found but before the other lookups. A root that is not
      // a ConstraintLayout therefore throws ClassCastException, even if cartImage or cartSum is
      // also missing.
      ConstraintLayout cartButtonSpace = (ConstraintLayout) rootView;

      id = R.id.cartImage;
      ImageView cartImage = ViewBindings.findChildViewById(rootView, id);
      if (cartImage == null) {
        break missingId;
      }

      id = R.id.cartSum;
      TextView cartSum = ViewBindings.findChildViewById(rootView, id);
      if (cartSum == null) {
        break missingId;
      }

      return new LayoutCartButtonBinding((ConstraintLayout) rootView, cartButton, cartButtonSpace,
          cartImage, cartSum);
    }
    // id still holds the last id assigned before the break. For example, with cart_button present
    // and cartImage absent, the message names cartImage, and cartSum is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
