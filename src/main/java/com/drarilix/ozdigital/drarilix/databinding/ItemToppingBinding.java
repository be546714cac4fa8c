/*
 * Binds the item_topping layout, whose root is a MaterialCardView holding an image and three text
 * views for the name, measure and price. inflate creates the tree and bind builds the holder: card
 * is the root itself, while image, label, measure_label and price_label are looked up by id in
 * that order. The first absent id is named in a NullPointerException, and the lookups after it are
 * skipped.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemToppingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Points at the same MaterialCardView as rootView, so changes made through card affect the root
   * returned by getRoot.
   */
  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView measureLabel;

  @NonNull
  public final AppCompatTextView priceLabel;

  private ItemToppingBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull AppCompatImageView image, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView measureLabel, @NonNull AppCompatTextView priceLabel) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.label = label;
    this.measureLabel = measureLabel;
    this.priceLabel = priceLabel;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemToppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemToppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemToppingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up, so card can never be missing; a root that is not a
      // MaterialCardView throws ClassCastException here, before any id check.
      MaterialCardView card = (MaterialCardView) rootView;

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // If image and label exist but measure_label does not, the message names measure_label and
      // price_label is not checked.
      id = R.id.measure_label;
      AppCompatTextView measureLabel = ViewBindings.findChildViewById(rootView, id);
      if (measureLabel == null) {
        break missingId;
      }

      id = R.id.price_label;
      AppCompatTextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      return new ItemToppingBinding((MaterialCardView) rootView, card, image, label, measureLabel,
          priceLabel);
    }
    // id is always assigned before this point, because the only way out of the block without
    // returning is a break that follows an id assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
