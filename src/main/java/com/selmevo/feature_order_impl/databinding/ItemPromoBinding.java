/*
 * Binds the item_promo layout. inflate builds the view tree, then bind finds four children by id:
 * a PromoLoadingButton, a TextInputEditText, a TextInputLayout and a RecyclerView. It passes them
 * with the ConstraintLayout root to the private constructor. The first id that is missing stops
 * binding with a NullPointerException naming it.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmevo.feature_order_impl.R;
import com.selmevo.feature_order_impl.presentation.button.PromoLoadingButton;

public final class ItemPromoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a PromoLoadingButton or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final PromoLoadingButton buttonApplyPromo;

  @NonNull
  public final TextInputEditText inputPromo;

  /**
   * Named after its id promo_input; ItemOrderingPaymentBinding binds its layout field under the id
   * promo.
   */
  @NonNull
  public final TextInputLayout promoInput;

  /**
   * Only the RecyclerView is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView promoProductsRv;

  private ItemPromoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PromoLoadingButton buttonApplyPromo, @NonNull TextInputEditText inputPromo,
      @NonNull TextInputLayout promoInput, @NonNull RecyclerView promoProductsRv) {
    this.rootView = rootView;
    this.buttonApplyPromo = buttonApplyPromo;
    this.inputPromo = inputPromo;
    this.promoInput = promoInput;
    this.promoProductsRv = promoProductsRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPromoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is this layout's root, not parent.
    View root = inflater.inflate(R.layout.item_promo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPromoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order: button_apply_promo, input_promo, promo_input, promo_products_rv.
    // If input_promo and promo_input were both absent, only input_promo is reported.
    missingId: {
      id = R.id.button_apply_promo;
      PromoLoadingButton buttonApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyPromo == null) {
        break missingId;
      }

      id = R.id.input_promo;
      TextInputEditText inputPromo = ViewBindings.findChildViewById(rootView, id);
      if (inputPromo == null) {
        break missingId;
      }

      id = R.id.promo_input;
      TextInputLayout promoInput = ViewBindings.findChildViewById(rootView, id);
      if (promoInput == null) {
        break missingId;
      }

      id = R.id.promo_products_rv;
      RecyclerView promoProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (promoProductsRv == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed.
      return new ItemPromoBinding((ConstraintLayout) rootView, buttonApplyPromo, inputPromo,
          promoInput, promoProductsRv);
    }
    // id is the failed lookup's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
