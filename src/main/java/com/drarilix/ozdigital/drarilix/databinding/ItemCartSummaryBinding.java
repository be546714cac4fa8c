/*
 * Binds the item_cart_summary layout: it either inflates the layout or takes an already inflated
 * root, then finds each required child view by id and keeps them as final fields that callers use
 * directly. Both inflate methods end in bind, which throws a NullPointerException naming the first
 * absent id, so a built instance holds no null views. The root must be a ConstraintLayout, and the
 * same object is exposed both through getRoot and as summaryContainer.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemCartSummaryBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; it is the same view object as summaryContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references in
   * the layout, letting callers show or hide those views together.
   */
  @NonNull
  public final Group discountLabelsGroup;

  @NonNull
  public final AppCompatTextView labelDiscount;

  @NonNull
  public final AppCompatTextView labelDiscountValue;

  @NonNull
  public final TextView labelSumWithoutDiscount;

  @NonNull
  public final AppCompatTextView labelSummaryPrice;

  @NonNull
  public final AppCompatTextView labelSummaryPriceValue;

  @NonNull
  public final TextView labelValueSumWithoutDiscount;

  @NonNull
  public final ConstraintLayout summaryContainer;

  private ItemCartSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group discountLabelsGroup, @NonNull AppCompatTextView labelDiscount,
      @NonNull AppCompatTextView labelDiscountValue, @NonNull TextView labelSumWithoutDiscount,
      @NonNull AppCompatTextView labelSummaryPrice,
      @NonNull AppCompatTextView labelSummaryPriceValue,
      @NonNull TextView labelValueSumWithoutDiscount,
      @NonNull ConstraintLayout summaryContainer) {
    this.rootView = rootView;
    this.discountLabelsGroup = discountLabelsGroup;
    this.labelDiscount = labelDiscount;
    this.labelDiscountValue = labelDiscountValue;
    this.labelSumWithoutDiscount = labelSumWithoutDiscount;
    this.labelSummaryPrice = labelSummaryPrice;
    this.labelSummaryPriceValue = labelSummaryPriceValue;
    this.labelValueSumWithoutDiscount = labelValueSumWithoutDiscount;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the parent only
    // supplies layout params and attaching is left to addView below; passing true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_cart_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSummaryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    // Any break jumps past the return to the throw below; for example, if label_discount is
    // absent, id still holds R.id.label_discount and the message ends with its full resource name,
    // the package followed by :id/label_discount.
    missingId: {
      id = R.id.discount_labels_group;
      Group discountLabelsGroup = ViewBindings.findChildViewById(rootView, id);
      if (discountLabelsGroup == null) {
        break missingId;
      }

      id = R.id.label_discount;
      AppCompatTextView labelDiscount = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscount == null) {
        break missingId;
      }

      id = R.id.label_discount_value;
      AppCompatTextView labelDiscountValue = ViewBindings.findChildViewById(rootView, id);
      if (labelDiscountValue == null) {
        break missingId;
      }

      id = R.id.label_sum_without_discount;
      TextView labelSumWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (labelSumWithoutDiscount == null) {
        break missingId;
      }

      id = R.id.label_summary_price;
      AppCompatTextView labelSummaryPrice = ViewBindings.findChildViewById(rootView, id);
      if (labelSummaryPrice == null) {
        break missingId;
      }

      id = R.id.label_summary_price_value;
      AppCompatTextView labelSummaryPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (labelSummaryPriceValue == null) {
        break missingId;
      }

      id = R.id.label_value_sum_without_discount;
      TextView labelValueSumWithoutDiscount = ViewBindings.findChildViewById(rootView, id);
      if (labelValueSumWithoutDiscount == null) {
        break missingId;
      }

      // The container is the root view itself, so it is taken by cast rather than searched for
      // among the children; a root of any other type throws ClassCastException here.
      ConstraintLayout summaryContainer = (ConstraintLayout) rootView;

      return new ItemCartSummaryBinding((ConstraintLayout) rootView, discountLabelsGroup,
          labelDiscount, labelDiscountValue, labelSumWithoutDiscount, labelSummaryPrice,
          labelSummaryPriceValue, labelValueSumWithoutDiscount, summaryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
