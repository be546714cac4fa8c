/*
 * Collects the views of the item_method_payment layout: two TextInputLayouts, an edit text, an
 * auto-complete text view and a title text view. inflate creates the layout and passes the root to
 * bind. bind looks up all five views in declaration order and builds the object only if each one
 * is present. If one is missing it throws a NullPointerException naming the first absent id, and
 * the root must be a ConstraintLayout for the final cast to succeed.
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

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemMethodPaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout changeLayout;

  @NonNull
  public final TextInputEditText inputChange;

  @NonNull
  public final MaterialAutoCompleteTextView inputPayment;

  @NonNull
  public final TextInputLayout layoutPayment;

  @NonNull
  public final AppCompatTextView tvPaymentTypeTitle;

  /**
   * Private, so instances come only through bind, after every lookup has returned a view.
   */
  private ItemMethodPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout changeLayout, @NonNull TextInputEditText inputChange,
      @NonNull MaterialAutoCompleteTextView inputPayment, @NonNull TextInputLayout layoutPayment,
      @NonNull AppCompatTextView tvPaymentTypeTitle) {
    this.rootView = rootView;
    this.changeLayout = changeLayout;
    this.inputChange = inputChange;
    this.inputPayment = inputPayment;
    this.layoutPayment = layoutPayment;
    this.tvPaymentTypeTitle = tvPaymentTypeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMethodPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMethodPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. When attachToParent is true the root is added to
    // parent below, so parent must not be null.
    View root = inflater.inflate(R.layout.item_method_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMethodPaymentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups stop at the first null. Example: if layoutPayment is absent, changeLayout,
    // inputChange and inputPayment are found, the break leaves id at R.id.layoutPayment, and
    // tvPaymentTypeTitle is never searched.
    missingId: {
      id = R.id.changeLayout;
      TextInputLayout changeLayout = ViewBindings.findChildViewById(rootView, id);
      if (changeLayout == null) {
        break missingId;
      }

      id = R.id.inputChange;
      TextInputEditText inputChange = ViewBindings.findChildViewById(rootView, id);
      if (inputChange == null) {
        break missingId;
      }

      id = R.id.inputPayment;
      MaterialAutoCompleteTextView inputPayment = ViewBindings.findChildViewById(rootView, id);
      if (inputPayment == null) {
        break missingId;
      }

      id = R.id.layoutPayment;
      TextInputLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.tvPaymentTypeTitle;
      AppCompatTextView tvPaymentTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTypeTitle == null) {
        break missingId;
      }

      return new ItemMethodPaymentBinding((ConstraintLayout) rootView, changeLayout, inputChange,
          inputPayment, layoutPayment, tvPaymentTypeTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
