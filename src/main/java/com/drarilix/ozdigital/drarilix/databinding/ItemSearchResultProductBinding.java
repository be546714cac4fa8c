/*
 * Holds typed references to the views of the item_search_result_product layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the layout and hands its root to bind. bind
 * finds the eight child views by id in a fixed order and returns a holder of final fields, so
 * callers read the fields instead of searching again. If the layout lacks any of these ids, bind
 * throws, so the layout and this class must change together.
 */
package com.drarilix.ozdigital.drarilix.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.product.LabelsView;

@SuppressWarnings("unused")
public final class ItemSearchResultProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView cartCounterLabel;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelUnavailable;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final AppCompatImageView shadow;

  @NonNull
  public final LabelsView sticker;

  private ItemSearchResultProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView cartCounterLabel,
      @NonNull AppCompatImageView image, @NonNull TextView label,
      @NonNull TextView labelUnavailable, @NonNull MaterialButton price,
      @NonNull AppCompatImageView shadow, @NonNull LabelsView sticker) {
    this.rootView = rootView;
    this.card = card;
    this.cartCounterLabel = cartCounterLabel;
    this.image = image;
    this.label = label;
    this.labelUnavailable = labelUnavailable;
    this.price = price;
    this.shadow = shadow;
    this.sticker = sticker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultProductBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root element are not turned into
    // LayoutParams, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to build LayoutParams, since attachToRoot is false, so bind always gets
    // the layout's own root rather than parent. When attachToParent is true, parent must not be
    // null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_search_result_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.card;
      // findChildViewById searches below the root and yields null when no view has the id, which
      // jumps to the error path after the block.
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.cart_counter_label;
      TextView cartCounterLabel = ViewBindings.findChildViewById(rootView, id);
      if (cartCounterLabel == null) {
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

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.sticker;
      LabelsView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes the layout's root element
      // is a ConstraintLayout.
      return new ItemSearchResultProductBinding((ConstraintLayout) rootView, card,
          cartCounterLabel, image, label, labelUnavailable, price, shadow, sticker);
    }
    // id holds the first id not found. For example, if card through label_unavailable exist but
    // price does not, the message names price and shadow and sticker are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
