/*
 * Inflates fragment_order_history and binds its RecyclerView and Toolbar under a LinearLayout
 * root. bind looks up rv_history first and toolbar_order_history second, throwing a
 * NullPointerException naming the first missing id, so a returned binding holds both views.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binding for a LinearLayout root with the order history toolbar and list.
 */
public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * The androidx appcompat Toolbar, as imported, not the platform android.widget.Toolbar.
   */
  @NonNull
  public final Toolbar toolbarOrderHistory;

  private FragmentOrderHistoryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHistory, @NonNull Toolbar toolbarOrderHistory) {
    this.rootView = rootView;
    this.rvHistory = rvHistory;
    this.toolbarOrderHistory = toolbarOrderHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching is a later addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      // id is reassigned before this lookup, so a break here names toolbar_order_history even
      // though the list was found.
      id = R.id.toolbar_order_history;
      Toolbar toolbarOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOrderHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentOrderHistoryBinding((LinearLayout) rootView, rvHistory, toolbarOrderHistory);
    }
    // Example: with both views absent, bind breaks at rv_history and only that name appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
