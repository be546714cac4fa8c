/*
 * Binds the item_ordering_summary layout, whose ConstraintLayout root holds one required child
 * with id summary. bind finds that child and wraps it with LayoutOrderSummaryBinding.bind, so the
 * included layout's views are reached through the summary field instead of as direct fields here.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_order_impl.R;

public final class ItemOrderingSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; its root is the child found at R.id.summary.
   */
  @NonNull
  public final LayoutOrderSummaryBinding summary;

  private ItemOrderingSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutOrderSummaryBinding summary) {
    this.rootView = rootView;
    this.summary = summary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderingSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderingSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ordering_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderingSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.summary;
      View summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }
      // Only the summary child itself is checked here; the nested bind gets that child as its
      // root.
      LayoutOrderSummaryBinding binding_summary = LayoutOrderSummaryBinding.bind(summary);

      return new ItemOrderingSummaryBinding((ConstraintLayout) rootView, binding_summary);
    }
    // Reached only when the summary child is absent, so the message always names summary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
