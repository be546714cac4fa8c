/*
 * Binds the layout_order_summary layout: a ConstraintLayout root with three Group helpers and ten
 * TextViews, all looked up by id. Both inflate overloads end in bind, which checks every view in
 * declaration order. The first id not found stops the lookup and is reported by resource name in a
 * NullPointerException, so later missing views go unreported until that one exists. A successful
 * bind stores every reference in final fields for the life of the binding.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_order_impl.R;

public final class LayoutOrderSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Group is a ConstraintLayout helper: visibility set on it is applied to the views it references
   * in the layout, so a block of the summary can be shown or hidden through one field.
   */
  @NonNull
  public final Group bonusGroup;

  @NonNull
  public final Group deliveryGroup;

  @NonNull
  public final Group discountGroup;

  @NonNull
  public final TextView labelBonuses;

  @NonNull
  public final TextView labelBonusesValue;

  @NonNull
  public final TextView labelChecking;

  @NonNull
  public final TextView labelDeliveryFee;

  @NonNull
  public final TextView labelDeliveryFeeValue;

  @NonNull
  public final TextView labelDiscount;

  @NonNull
  public final TextView labelDiscountValue;

  @NonNull
  public final TextView labelFinalValue;

  @NonNull
  public final TextView labelSum;

  @NonNull
  public final TextView labelTotalValue;

  private LayoutOrderSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull Group bonusGroup,
      @NonNull Group deliveryGroup, @NonNull Group discountGroup, @NonNull TextView labelBonuses,
      @NonNull TextView labelBonusesValue, @NonNull TextView labelChecking,
      @NonNull TextView labelDeliveryFee, @NonNull TextView labelDeliveryFeeValue,
      @NonNull TextView labelDiscount, @NonNull TextView labelDiscountValue,
      @NonNull TextView labelFinalValue, @NonNull TextView labelSum,
      @NonNull TextView labelTotalValue) {
    this.rootView = rootView;
    this.bonusGroup = bonusGroup;
    this.deliveryGroup = deliveryGroup;
    this.discountGroup = discountGroup;
    this.labelBonuses = labelBonuses;
    this.labelBonusesValue = labelBonusesValue;
    this.labelChecking = labelChecking;
    this.labelDeliveryFee = labelDeliveryFee;
    this.labelDeliveryFeeValue = labelDeliveryFeeValue;
    this.labelDiscount = labelDiscount;
    this.labelDiscountValue = labelDiscountValue;
    this.labelFinalValue = labelFinalValue;
    this.labelSum = labelSum;
    this.labelTotalValue = labelTotalValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_* attributes on the root are not turned into layout params.
   */
  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root instead of parent; when
    // attachToParent is true the root is added by hand, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_order_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    // Example: with bonus_group and delivery_group present but discount_group absent, the third
    // break leaves id at R.id.discount_group, and none of the TextView lookups run.
    missingId: {
      id = R.id.bonus_group;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id.
      Group bonusGroup = ViewBindings.findChildViewById(rootView, id);
      if (bonusGroup == null) {
        break missingId;
      }

      id = R.id.delivery_group;
      Group deliveryGroup = ViewBindings.findChildViewById(rootView, id);
      if (deliveryGroup == null) {
        break missingId;
      }

      id = R.id.discount_group;
      Group discountGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountGroup == null) {
        break missingId;
      }

      id = R.id.label_bonuses;
      TextView labelBonuses = ViewBindings.findChildViewById(rootView, id);
      if (labelBonuses == null) {
        break missingId;
      }

      id = R.id.label_bonuses_value;
      TextView labelBonusesValue = ViewBindings.findChildViewById(rootView, id);
      if (labelBonusesValue == null) {
        break missingId;
      }

      id = R.id.label_checking;
      TextView labelChecking = ViewBindings.findChildViewById(rootView, id);
      if (labelChecking == null) {
        break missingId;
      }

      id = R.id.label_delivery_fee;
      TextView labelDeliveryFee = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryFee == null) {
        break missingId;
      }

      id = R.id.label_delivery_fee_value;
      TextView labelDeliveryFeeValue = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryFeeValue == null) {
        break missingId;
      }

      id = R.id.label_discount;
      TextView labelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscount == null) {
        break missingId;
      }

      id = R.id.label_discount_value;
      TextView labelDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountValue == null) {
        break missingId;
      }

      id = R.id.label_final_value;
      TextView labelFinalValue = ViewBindings.findChildViewById(rootView, id);
      if (labelFinalValue == null) {
        break missingId;
      }

      id = R.id.label_sum;
      TextView labelSum = ViewBindings.findChildViewById(rootView, id);
      if (labelSum == null) {
        break missingId;
      }

      id = R.id.label_total_value;
      TextView labelTotalValue = ViewBindings.findChildViewById(rootView, id);
      if (labelTotalValue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; casting the root throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new LayoutOrderSummaryBinding((ConstraintLayout) rootView, bonusGroup, deliveryGroup,
          discountGroup, labelBonuses, labelBonusesValue, labelChecking, labelDeliveryFee,
          labelDeliveryFeeValue, labelDiscount, labelDiscountValue, labelFinalValue, labelSum,
          labelTotalValue);
    }
    // getResourceName maps the id to its package:type/entry name, so the error text is readable
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
