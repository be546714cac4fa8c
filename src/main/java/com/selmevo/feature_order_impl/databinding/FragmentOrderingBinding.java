/*
 * Binds the ordering screen: a toolbar, a list of order items and a LoadingButton for creating the
 * order. Both inflate overloads end in bind. bind finds each view by ID in the order button, list,
 * toolbar, and throws a NullPointerException naming the first one missing. If it returns, all
 * three fields are non-null.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_order_impl.R;
import com.selmevo.feature_order_impl.presentation.button.LoadingButton;

public final class FragmentOrderingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingButton buttonCreateOrder;

  @NonNull
  public final RecyclerView orderRecycler;

  @NonNull
  public final Toolbar toolbar;

  private FragmentOrderingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton buttonCreateOrder, @NonNull RecyclerView orderRecycler,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.buttonCreateOrder = buttonCreateOrder;
    this.orderRecycler = orderRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is created detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView instead of the inflater, because an inflater asked to attach
    // would return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.fragment_ordering, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderingBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // A break leaves the block for the error path. Success returns inside the block, so the lines
    // after it run only on failure.
    missingId: {
      id = R.id.button_create_order;
      // The result is assigned as a LoadingButton, so the view with this ID must be that class or
      // a subclass. Otherwise the assignment throws ClassCastException instead of the missing-view
      // message.
      LoadingButton buttonCreateOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonCreateOrder == null) {
        break missingId;
      }

      id = R.id.order_recycler;
      RecyclerView orderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (orderRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentOrderingBinding((ConstraintLayout) rootView, buttonCreateOrder,
          orderRecycler, toolbar);
    }
    // id holds the ID whose lookup failed; for example, a missing list yields a message ending in
    // ":id/order_recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
