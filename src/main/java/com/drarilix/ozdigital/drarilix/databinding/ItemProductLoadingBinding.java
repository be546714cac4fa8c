/*
 * Wraps the item_product_loading layout in a holder of typed references: a ShimmerFrameLayout root
 * whose card holds placeholder rectangles and a price button. Both inflate overloads inflate the
 * layout and pass the root to bind. bind resolves six child ids in a fixed order and fails on the
 * first one that is absent. Each holder's references are final and never change after
 * construction.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemProductLoadingBinding implements ViewBinding {
  /**
   * The shimmer container itself. bind casts the passed root to ShimmerFrameLayout, so binding any
   * other root type throws ClassCastException.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * The rectangles are requested as plain View, so no narrower type is required of them in the
   * layout.
   */
  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final View descriptionRectangle;

  @NonNull
  public final MaterialButton price;

  @NonNull
  public final View priceRectangle;

  @NonNull
  public final View topRectangle;

  private ItemProductLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull MaterialCardView card,
      @NonNull View descriptionRectangle, @NonNull MaterialButton price,
      @NonNull View priceRectangle, @NonNull View topRectangle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.card = card;
    this.descriptionRectangle = descriptionRectangle;
    this.price = price;
    this.priceRectangle = priceRectangle;
    this.topRectangle = topRectangle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false and attaching is done manually afterwards. With attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_product_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLoadingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // Lookups run in the order bottomRectangle, card, descriptionRectangle, price, priceRectangle,
    // topRectangle. When several views are absent, the error names the earliest in this order,
    // e.g. card rather than price.
    missingId: {
      id = R.id.bottomRectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.descriptionRectangle;
      View descriptionRectangle = ViewBindings.findChildViewById(rootView, id);
      if (descriptionRectangle == null) {
        break missingId;
      }

      id = R.id.price;
      MaterialButton price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.priceRectangle;
      View priceRectangle = ViewBindings.findChildViewById(rootView, id);
      if (priceRectangle == null) {
        break missingId;
      }

      id = R.id.topRectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      return new ItemProductLoadingBinding((ShimmerFrameLayout) rootView, bottomRectangle, card,
          descriptionRectangle, price, priceRectangle, topRectangle);
    }
    // Only reached through a break, so id is the id whose lookup just returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
