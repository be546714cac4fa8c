/*
 * Binds the item_ordering_time layout. inflate builds the view tree, and bind finds ten children
 * by id, then passes them with the root to the private constructor. The eleventh field, layout_2,
 * is not looked up: it is the root itself cast to ConstraintLayout, so it and getRoot return the
 * same object. If a lookup fails, binding stops and throws a NullPointerException naming that id.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmevo.feature_order_impl.R;

public final class ItemOrderingTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; also stored in layout_2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonDeliveryDate;

  @NonNull
  public final MaterialButton buttonDeliveryTime;

  /**
   * A framework CheckBox, while the other controls here are Material widgets; bind assigns
   * whatever view has this id, so it must be a CheckBox.
   */
  @NonNull
  public final CheckBox callToConfirmCheckBox;

  @NonNull
  public final TextView checkBoxTitle;

  @NonNull
  public final TextInputLayout comment;

  /**
   * A ConstraintLayout Group, which sets the visibility of the views it references all at once.
   */
  @NonNull
  public final Group groupDeliveryDateTime;

  @NonNull
  public final TextInputEditText inputComment;

  @NonNull
  public final TextInputEditText inputTime;

  @NonNull
  public final TextView labelDeliveryTime;

  /**
   * The same object as rootView, set in bind by casting the root rather than by an id lookup, so
   * changes made through it affect the root.
   */
  @NonNull
  public final ConstraintLayout layout_2;

  @NonNull
  public final TextInputLayout orderTimeType;

  private ItemOrderingTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonDeliveryDate, @NonNull MaterialButton buttonDeliveryTime,
      @NonNull CheckBox callToConfirmCheckBox, @NonNull TextView checkBoxTitle,
      @NonNull TextInputLayout comment, @NonNull Group groupDeliveryDateTime,
      @NonNull TextInputEditText inputComment, @NonNull TextInputEditText inputTime,
      @NonNull TextView labelDeliveryTime, @NonNull ConstraintLayout layout_2,
      @NonNull TextInputLayout orderTimeType) {
    this.rootView = rootView;
    this.buttonDeliveryDate = buttonDeliveryDate;
    this.buttonDeliveryTime = buttonDeliveryTime;
    this.callToConfirmCheckBox = callToConfirmCheckBox;
    this.checkBoxTitle = checkBoxTitle;
    this.comment = comment;
    this.groupDeliveryDateTime = groupDeliveryDateTime;
    this.inputComment = inputComment;
    this.inputTime = inputTime;
    this.labelDeliveryTime = labelDeliveryTime;
    this.layout_2 = layout_2;
    this.orderTimeType = orderTimeType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderingTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderingTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.item_ordering_time, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderingTimeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in the constructor's parameter order, so the first absent id in that order is
    // the one reported.
    missingId: {
      id = R.id.button_delivery_date;
      MaterialButton buttonDeliveryDate = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeliveryDate == null) {
        break missingId;
      }

      id = R.id.button_delivery_time;
      MaterialButton buttonDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonDeliveryTime == null) {
        break missingId;
      }

      id = R.id.call_to_confirm_check_box;
      CheckBox callToConfirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (callToConfirmCheckBox == null) {
        break missingId;
      }

      // Unlike the other ids, which use underscores, this one is camelCase; the layout must keep
      // exactly checkBoxTitle.
      id = R.id.checkBoxTitle;
      TextView checkBoxTitle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTitle == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.group_delivery_date_time;
      Group groupDeliveryDateTime = ViewBindings.findChildViewById(rootView, id);
      if (groupDeliveryDateTime == null) {
        break missingId;
      }

      id = R.id.input_comment;
      TextInputEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.input_time;
      TextInputEditText inputTime = ViewBindings.findChildViewById(rootView, id);
      if (inputTime == null) {
        break missingId;
      }

      id = R.id.label_delivery_time;
      TextView labelDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (labelDeliveryTime == null) {
        break missingId;
      }

      // This cast runs before order_time_type is checked, so a root that is not a ConstraintLayout
      // throws ClassCastException even when order_time_type is also missing.
      ConstraintLayout layout2 = (ConstraintLayout) rootView;

      id = R.id.order_time_type;
      TextInputLayout orderTimeType = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeType == null) {
        break missingId;
      }

      // Casts the same root again, so rootView and layout2 refer to one object.
      return new ItemOrderingTimeBinding((ConstraintLayout) rootView, buttonDeliveryDate,
          buttonDeliveryTime, callToConfirmCheckBox, checkBoxTitle, comment, groupDeliveryDateTime,
          inputComment, inputTime, labelDeliveryTime, layout2, orderTimeType);
    }
    // id holds the last value assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
