/*
 * Ties the item_product layout to typed references for its card, image, texts, price button and a
 * LabelsView sticker. Callers either inflate the layout through one of the two inflate overloads
 * or hand an already inflated view to bind. Both paths end in bind, which looks up each child by
 * id and builds the holder only when all eight are found. The holder keeps no state beyond these
 * final references.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.product.LabelsView;

public final class ItemProductBinding implements ViewBinding {
  /**
   * Returned by getRoot and filled from the cast in bind. It differs from the card field, which is
   * a descendant found by id below this root.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView cartCounterLabel;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelUnavailable;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final LabelsView sticker;

  private ItemProductBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView card,
      @NonNull TextView cartCounterLabel, @NonNull TextView description,
      @NonNull AppCompatImageView image, @NonNull TextView label,
      @NonNull TextView labelUnavailable, @NonNull MaterialButton price,
      @NonNull LabelsView sticker) {
    this.rootView = rootView;
    this.card = card;
    this.cartCounterLabel = cartCounterLabel;
    this.description = description;
    this.image = image;
    this.label = label;
    this.labelUnavailable = labelUnavailable;
    this.price = price;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater and attaching is done below, so parent only supplies
    // layout params. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // A failed lookup breaks out of this block while id still holds the failed view's id. For
    // example, if card is found but cart_counter_label is not, execution skips the return with id
    // equal to R.id.cart_counter_label.
    missingId: {
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cart_counter_label;
      TextView cartCounterLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartCounterLabel == null) {
        break missingId;
      }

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

      id = R.id.label_unavailable;
      TextView labelUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (labelUnavailable == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.sticker;
      LabelsView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // given root is not a MaterialCardView.
      return new ItemProductBinding((MaterialCardView) rootView, card, cartCounterLabel, description,
          image, label, labelUnavailable, price, sticker);
    }
    // getResourceName gives the full package:type/entry name, so the message ends in something
    // like id/cart_counter_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
