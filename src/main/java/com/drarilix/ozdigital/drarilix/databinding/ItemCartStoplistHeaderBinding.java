/*
 * Binds item_cart_stoplist_header, keeping only its ConstraintLayout root. No child lookup is
 * done, so bind can fail only on a null or wrongly typed root.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Holds the root of item_cart_stoplist_header, a layout with no views looked up by id.
 */
public final class ItemCartStoplistHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Takes only the root, since there are no child fields.
   */
  private ItemCartStoplistHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartStoplistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartStoplistHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached so the header root is returned; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_stoplist_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartStoplistHeaderBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, the explicit null check keeps a null root from producing a
    // binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemCartStoplistHeaderBinding((ConstraintLayout) rootView);
  }
}
