/*
 * Binds the layout R.layout.dialog_select_payment_type to an object holding a plain View, a
 * TextView and a RecyclerView, under a ConstraintLayout root. inflate builds the tree and passes
 * its root to bind. bind finds each child by id and builds the object only if all three exist.
 * Otherwise it throws NullPointerException naming the first id not found.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class DialogSelectPaymentTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView paymentTypesRecycler;

  private DialogSelectPaymentTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull View indicator, @NonNull TextView label,
      @NonNull RecyclerView paymentTypesRecycler) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.label = label;
    this.paymentTypesRecycler = paymentTypesRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.dialog_select_payment_type, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPaymentTypeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the current lookup, so a break leaves the first missing one. The order is
    // indicator, label, then payment_types_recycler.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.payment_types_recycler;
      RecyclerView paymentTypesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypesRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogSelectPaymentTypeBinding((ConstraintLayout) rootView, indicator, label,
          paymentTypesRecycler);
    }
    // getResourceName turns the numeric id into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
