/*
 * Binds the item_promo_product layout. inflate builds the view tree, and bind finds four children
 * by id: three TextView views and an AppCompatImageView. A fifth field, productContainer, is the
 * root itself cast to ConstraintLayout, so it and getRoot return the same object. A missing id
 * stops binding with a NullPointerException naming it.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_order_impl.R;

public final class ItemPromoProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * An AppCompatImageView, so the view at image must be that class for the assignment in bind to
   * hold.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  /**
   * The same object as rootView, taken by casting the root in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout productContainer;

  private ItemPromoProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView image, @NonNull TextView label,
      @NonNull TextView price, @NonNull ConstraintLayout productContainer) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.label = label;
    this.price = price;
    this.productContainer = productContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent.
    View root = inflater.inflate(R.layout.item_promo_product, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order: description, image, label, price. The first one not found ends
    // the block with its id.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a root of the wrong type fails only once every
      // child is present.
      ConstraintLayout productContainer = (ConstraintLayout) rootView;

      // The root is cast again; rootView and productContainer are one object.
      return new ItemPromoProductBinding((ConstraintLayout) rootView, description, image, label,
          price, productContainer);
    }
    // id is the failed lookup's id, turned into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
