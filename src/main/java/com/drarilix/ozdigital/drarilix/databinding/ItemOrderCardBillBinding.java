/*
 * Exposes the views of item_order_card_bill as typed fields: a button plus five pairs of title and
 * value text views under a ConstraintLayout root. inflate builds the tree and calls bind; bind
 * looks up all eleven children in a fixed order and returns a binding only when each is present,
 * otherwise throwing a NullPointerException that names the first absent id. Fields are set once in
 * the private constructor and never reassigned.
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

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemOrderCardBillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is not a text view; the ten other public fields are all AppCompatTextView.
   */
  @NonNull
  public final MaterialButton btnBill;

  /**
   * The value fields come before all the titles in both the constructor and the lookup order, so
   * each title and value pair is not adjacent in the argument list.
   */
  @NonNull
  public final AppCompatTextView tvAmountValue;

  @NonNull
  public final AppCompatTextView tvCostValue;

  @NonNull
  public final AppCompatTextView tvDeliveryFeeValue;

  @NonNull
  public final AppCompatTextView tvDiscountValue;

  @NonNull
  public final AppCompatTextView tvPointsValue;

  @NonNull
  public final AppCompatTextView tvTitleAmount;

  @NonNull
  public final AppCompatTextView tvTitleCost;

  @NonNull
  public final AppCompatTextView tvTitleDeliveryFee;

  @NonNull
  public final AppCompatTextView tvTitleDiscount;

  @NonNull
  public final AppCompatTextView tvTitlePoints;

  /**
   * bind's return call passes the eleven children by position; since ten parameters share one
   * type, swapping two of them would still compile, so the order there must match this signature
   * exactly.
   */
  private ItemOrderCardBillBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnBill, @NonNull AppCompatTextView tvAmountValue,
      @NonNull AppCompatTextView tvCostValue, @NonNull AppCompatTextView tvDeliveryFeeValue,
      @NonNull AppCompatTextView tvDiscountValue, @NonNull AppCompatTextView tvPointsValue,
      @NonNull AppCompatTextView tvTitleAmount, @NonNull AppCompatTextView tvTitleCost,
      @NonNull AppCompatTextView tvTitleDeliveryFee, @NonNull AppCompatTextView tvTitleDiscount,
      @NonNull AppCompatTextView tvTitlePoints) {
    this.rootView = rootView;
    this.btnBill = btnBill;
    this.tvAmountValue = tvAmountValue;
    this.tvCostValue = tvCostValue;
    this.tvDeliveryFeeValue = tvDeliveryFeeValue;
    this.tvDiscountValue = tvDiscountValue;
    this.tvPointsValue = tvPointsValue;
    this.tvTitleAmount = tvTitleAmount;
    this.tvTitleCost = tvTitleCost;
    this.tvTitleDeliveryFee = tvTitleDeliveryFee;
    this.tvTitleDiscount = tvTitleDiscount;
    this.tvTitlePoints = tvTitlePoints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the view detached and without parent layout params, since no container is passed.
   */
  @NonNull
  public static ItemOrderCardBillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws on addView, so callers that attach must pass
   * the container.
   */
  @NonNull
  public static ItemOrderCardBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_order_card_bill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardBillBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out past the return to the code after this block, with id left at
    // that lookup; with tvCostValue and tvTitleCost both missing, only tvCostValue is reported,
    // because it is checked earlier.
    missingId: {
      id = R.id.btnBill;
      MaterialButton btnBill = ViewBindings.findChildViewById(rootView, id);
      if (btnBill == null) {
        break missingId;
      }

      id = R.id.tvAmountValue;
      AppCompatTextView tvAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountValue == null) {
        break missingId;
      }

      id = R.id.tvCostValue;
      AppCompatTextView tvCostValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCostValue == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFeeValue;
      AppCompatTextView tvDeliveryFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryFeeValue == null) {
        break missingId;
      }

      id = R.id.tvDiscountValue;
      AppCompatTextView tvDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountValue == null) {
        break missingId;
      }

      id = R.id.tvPointsValue;
      AppCompatTextView tvPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsValue == null) {
        break missingId;
      }

      id = R.id.tvTitleAmount;
      AppCompatTextView tvTitleAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAmount == null) {
        break missingId;
      }

      id = R.id.tvTitleCost;
      AppCompatTextView tvTitleCost = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCost == null) {
        break missingId;
      }

      id = R.id.tvTitleDeliveryFee;
      AppCompatTextView tvTitleDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvTitleDiscount;
      AppCompatTextView tvTitleDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDiscount == null) {
        break missingId;
      }

      id = R.id.tvTitlePoints;
      AppCompatTextView tvTitlePoints = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePoints == null) {
        break missingId;
      }

      // The root cast is unchecked; any root type other than ConstraintLayout throws
      // ClassCastException after all lookups succeed.
      return new ItemOrderCardBillBinding((ConstraintLayout) rootView, btnBill, tvAmountValue,
          tvCostValue, tvDeliveryFeeValue, tvDiscountValue, tvPointsValue, tvTitleAmount,
          tvTitleCost, tvTitleDeliveryFee, tvTitleDiscount, tvTitlePoints);
    }
    // Converts the failing id to its full resource name for the message; the number alone would
    // not say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
