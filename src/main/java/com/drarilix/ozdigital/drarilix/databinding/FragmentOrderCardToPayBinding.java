/*
 * Binds the pay variant of the order card screen, R.layout.fragment_order_card_to_pay. It uses the
 * same rvOrderCard, shadow and toolbarCardOrder ids as FragmentOrderCardBinding, but its action is
 * a LoadingButton under btnRepeatPay. inflate builds the layout and delegates to bind. bind checks
 * the four ids in order and throws on the first one missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.LoadingButton;

public final class FragmentOrderCardToPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the project's LoadingButton. A view of another class under btnRepeatPay makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LoadingButton btnRepeatPay;

  @NonNull
  public final RecyclerView rvOrderCard;

  @NonNull
  public final View shadow;

  @NonNull
  public final MaterialToolbar toolbarCardOrder;

  private FragmentOrderCardToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingButton btnRepeatPay, @NonNull RecyclerView rvOrderCard, @NonNull View shadow,
      @NonNull MaterialToolbar toolbarCardOrder) {
    this.rootView = rootView;
    this.btnRepeatPay = btnRepeatPay;
    this.rvOrderCard = rvOrderCard;
    this.shadow = shadow;
    this.toolbarCardOrder = toolbarCardOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCardToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCardToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Whether the root is attached depends solely on
    // attachToParent.
    View root = inflater.inflate(R.layout.fragment_order_card_to_pay, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCardToPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // id is reassigned before every lookup, so a break always carries the id of the view that
    // failed.
    missingId: {
      id = R.id.btnRepeatPay;
      LoadingButton btnRepeatPay = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatPay == null) {
        break missingId;
      }

      id = R.id.rvOrderCard;
      RecyclerView rvOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderCard == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbarCardOrder;
      MaterialToolbar toolbarCardOrder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCardOrder == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentOrderCardToPayBinding((ConstraintLayout) rootView, btnRepeatPay,
          rvOrderCard, shadow, toolbarCardOrder);
    }
    // For example, a root without btnRepeatPay fails on the first lookup, so the message names
    // btnRepeatPay even if other views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
