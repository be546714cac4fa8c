/*
 * Binds the item_order_card_product layout, giving typed access to its product image and its
 * title, subtitle, quantity and amount text. The inflate overloads pass the inflated root to bind,
 * which casts that root to ConstraintLayout first and then looks up the five child views in order.
 * It throws NullPointerException with the resource name of the first one that is missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemOrderCardProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind stores the root itself here, so layout and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ShapeableImageView sivImageProduct;

  @NonNull
  public final AppCompatTextView tvAmountProduct;

  @NonNull
  public final AppCompatTextView tvSubtitleProduct;

  @NonNull
  public final AppCompatTextView tvSubtitleQuantityProduct;

  @NonNull
  public final AppCompatTextView tvTitleProduct;

  private ItemOrderCardProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ShapeableImageView sivImageProduct,
      @NonNull AppCompatTextView tvAmountProduct, @NonNull AppCompatTextView tvSubtitleProduct,
      @NonNull AppCompatTextView tvSubtitleQuantityProduct,
      @NonNull AppCompatTextView tvTitleProduct) {
    this.rootView = rootView;
    this.layout = layout;
    this.sivImageProduct = sivImageProduct;
    this.tvAmountProduct = tvAmountProduct;
    this.tvSubtitleProduct = tvSubtitleProduct;
    this.tvSubtitleQuantityProduct = tvSubtitleQuantityProduct;
    this.tvTitleProduct = tvTitleProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout root, not the parent, is bound; the parent
    // only shapes the layout params.
    View root = inflater.inflate(R.layout.item_order_card_product, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type throws ClassCastException at
      // once. layout needs no ID check because it is the root.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // Each ID is recorded before its lookup so that a break leaves the failing ID for the error
      // message.
      id = R.id.sivImageProduct;
      ShapeableImageView sivImageProduct = ViewBindings.findChildViewById(rootView, id);
      if (sivImageProduct == null) {
        break missingId;
      }

      id = R.id.tvAmountProduct;
      AppCompatTextView tvAmountProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountProduct == null) {
        break missingId;
      }

      id = R.id.tvSubtitleProduct;
      AppCompatTextView tvSubtitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleProduct == null) {
        break missingId;
      }

      id = R.id.tvSubtitleQuantityProduct;
      AppCompatTextView tvSubtitleQuantityProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleQuantityProduct == null) {
        break missingId;
      }

      id = R.id.tvTitleProduct;
      AppCompatTextView tvTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      // Runs only when all five children were found; the root appears twice, once as rootView and
      // once as layout.
      return new ItemOrderCardProductBinding((ConstraintLayout) rootView, layout, sivImageProduct,
          tvAmountProduct, tvSubtitleProduct, tvSubtitleQuantityProduct, tvTitleProduct);
    }
    // A missing child is reported by its resource name, and the first absent one in lookup order
    // is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
