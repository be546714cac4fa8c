/*
 * Binds the item_empty_list layout, whose root is a TextView, so tvNoApps and the root are the
 * same view; no child lookup happens and both inflate overloads end in bind.
 */
package com.selmevo.feature_sbp_payment_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmevo.feature_sbp_payment_impl.R;

public final class ItemEmptyListBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvNoApps;

  private ItemEmptyListBinding(@NonNull TextView rootView, @NonNull TextView tvNoApps) {
    this.rootView = rootView;
    this.tvNoApps = tvNoApps;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the inflater return the TextView root, not parent;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyListBinding bind(@NonNull View rootView) {
    // Checked explicitly since @NonNull is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a TextView.
    TextView tvNoApps = (TextView) rootView;

    return new ItemEmptyListBinding((TextView) rootView, tvNoApps);
  }
}
