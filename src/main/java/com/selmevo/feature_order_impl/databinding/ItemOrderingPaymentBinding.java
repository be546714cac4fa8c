/*
 * Binds the item_ordering_payment layout. inflate builds the view tree, and bind finds seventeen
 * children by id, in the order of the constructor's parameters, then passes them with the
 * ConstraintLayout root to the private constructor. The fields cover four TextInputLayout and four
 * TextInputEditText views, five MaterialButton views, a PromoLoadingButton, a RecyclerView and two
 * Group helpers. All fields are final and set once from a single tree. The first id that is not
 * found stops binding with a NullPointerException that names it.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmevo.feature_order_impl.R;
import com.selmevo.feature_order_impl.presentation.button.PromoLoadingButton;

public final class ItemOrderingPaymentBinding implements ViewBinding {
  /**
   * The root, reached through getRoot; bind casts the inflated root to ConstraintLayout, so the
   * layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout bonusesCount;

  @NonNull
  public final MaterialButton buttonApplyBonuses;

  /**
   * Typed as the feature's PromoLoadingButton, so the view at button_apply_promo must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final PromoLoadingButton buttonApplyPromo;

  /**
   * buttonChange1000, buttonChange2000, buttonChange5000 and buttonWithoutChange are all plain
   * MaterialButton views with separate ids; bind checks them in that order.
   */
  @NonNull
  public final MaterialButton buttonChange1000;

  @NonNull
  public final MaterialButton buttonChange2000;

  @NonNull
  public final MaterialButton buttonChange5000;

  @NonNull
  public final MaterialButton buttonWithoutChange;

  @NonNull
  public final TextInputLayout change;

  /**
   * changeViewGroup and promoViewGroup are ConstraintLayout Group helpers, which set the
   * visibility of the views they reference all at once.
   */
  @NonNull
  public final Group changeViewGroup;

  @NonNull
  public final TextInputEditText inputBonusesCount;

  @NonNull
  public final TextInputEditText inputChange;

  @NonNull
  public final TextInputEditText inputPayment;

  @NonNull
  public final TextInputEditText inputPromo;

  @NonNull
  public final TextInputLayout payment;

  @NonNull
  public final TextInputLayout promo;

  /**
   * Only the RecyclerView itself is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView promoProductsRv;

  @NonNull
  public final Group promoViewGroup;

  private ItemOrderingPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout bonusesCount, @NonNull MaterialButton buttonApplyBonuses,
      @NonNull PromoLoadingButton buttonApplyPromo, @NonNull MaterialButton buttonChange1000,
      @NonNull MaterialButton buttonChange2000, @NonNull MaterialButton buttonChange5000,
      @NonNull MaterialButton buttonWithoutChange, @NonNull TextInputLayout change,
      @NonNull Group changeViewGroup, @NonNull TextInputEditText inputBonusesCount,
      @NonNull TextInputEditText inputChange, @NonNull TextInputEditText inputPayment,
      @NonNull TextInputEditText inputPromo, @NonNull TextInputLayout payment,
      @NonNull TextInputLayout promo, @NonNull RecyclerView promoProductsRv,
      @NonNull Group promoViewGroup) {
    this.rootView = rootView;
    this.bonusesCount = bonusesCount;
    this.buttonApplyBonuses = buttonApplyBonuses;
    this.buttonApplyPromo = buttonApplyPromo;
    this.buttonChange1000 = buttonChange1000;
    this.buttonChange2000 = buttonChange2000;
    this.buttonChange5000 = buttonChange5000;
    this.buttonWithoutChange = buttonWithoutChange;
    this.change = change;
    this.changeViewGroup = changeViewGroup;
    this.inputBonusesCount = inputBonusesCount;
    this.inputChange = inputChange;
    this.inputPayment = inputPayment;
    this.inputPromo = inputPromo;
    this.payment = payment;
    this.promo = promo;
    this.promoProductsRv = promoProductsRv;
    this.promoViewGroup = promoViewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderingPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout's own root; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.item_ordering_payment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderingPaymentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups follow field order, so the report names the earliest missing id in that order. If
    // both change and promo were absent, the message names change.
    missingId: {
      id = R.id.bonuses_count;
      TextInputLayout bonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (bonusesCount == null) {
        break missingId;
      }

      id = R.id.button_apply_bonuses;
      MaterialButton buttonApplyBonuses = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyBonuses == null) {
        break missingId;
      }

      id = R.id.button_apply_promo;
      PromoLoadingButton buttonApplyPromo = ViewBindings.findChildViewById(rootView, id);
      if (buttonApplyPromo == null) {
        break missingId;
      }

      id = R.id.button_change_1000;
      MaterialButton buttonChange1000 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange1000 == null) {
        break missingId;
      }

      id = R.id.button_change_2000;
      MaterialButton buttonChange2000 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange2000 == null) {
        break missingId;
      }

      id = R.id.button_change_5000;
      MaterialButton buttonChange5000 = ViewBindings.findChildViewById(rootView, id);
      if (buttonChange5000 == null) {
        break missingId;
      }

      id = R.id.button_without_change;
      MaterialButton buttonWithoutChange = ViewBindings.findChildViewById(rootView, id);
      if (buttonWithoutChange == null) {
        break missingId;
      }

      id = R.id.change;
      TextInputLayout change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.change_view_group;
      // A Group is looked up like any other child, since it extends View.
      Group changeViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (changeViewGroup == null) {
        break missingId;
      }

      id = R.id.input_bonuses_count;
      TextInputEditText inputBonusesCount = ViewBindings.findChildViewById(rootView, id);
      if (inputBonusesCount == null) {
        break missingId;
      }

      id = R.id.input_change;
      TextInputEditText inputChange = ViewBindings.findChildViewById(rootView, id);
      if (inputChange == null) {
        break missingId;
      }

      id = R.id.input_payment;
      TextInputEditText inputPayment = ViewBindings.findChildViewById(rootView, id);
      if (inputPayment == null) {
        break missingId;
      }

      id = R.id.input_promo;
      TextInputEditText inputPromo = ViewBindings.findChildViewById(rootView, id);
      if (inputPromo == null) {
        break missingId;
      }

      id = R.id.payment;
      TextInputLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.promo;
      TextInputLayout promo = ViewBindings.findChildViewById(rootView, id);
      if (promo == null) {
        break missingId;
      }

      id = R.id.promo_products_rv;
      // promo_products_rv is also bound by ItemPromoBinding. Each bind searches only below its own
      // root, so the shared id does not clash.
      RecyclerView promoProductsRv = ViewBindings.findChildViewById(rootView, id);
      if (promoProductsRv == null) {
        break missingId;
      }

      id = R.id.promo_view_group;
      Group promoViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (promoViewGroup == null) {
        break missingId;
      }

      // The root cast runs only after all seventeen lookups succeed.
      return new ItemOrderingPaymentBinding((ConstraintLayout) rootView, bonusesCount,
          buttonApplyBonuses, buttonApplyPromo, buttonChange1000, buttonChange2000,
          buttonChange5000, buttonWithoutChange, change, changeViewGroup, inputBonusesCount,
          inputChange, inputPayment, inputPromo, payment, promo, promoProductsRv, promoViewGroup);
    }
    // id still holds the value set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
