/*
 * Collects the cart layout's views into one holder: a Group and a label and
 * LinearProgressIndicator for the minimum price, a LoadingButton for ordering, the products
 * RecyclerView, a ProgressBar, a shadow view and a Toolbar. inflate reads fragment_cart and passes
 * the root to bind. bind resolves the eight ids in order and throws a NullPointerException naming
 * the first one missing. getRoot returns the ConstraintLayout root that was bound.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.LoadingButton;

public final class FragmentCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group; changing its visibility also changes the visibility of every view it
   * references, so those views can be shown or hidden together.
   */
  @NonNull
  public final Group minPriceGroup;

  @NonNull
  public final AppCompatTextView minPriceLabel;

  @NonNull
  public final LinearProgressIndicator minPriceProgress;

  @NonNull
  public final LoadingButton orderButton;

  @NonNull
  public final RecyclerView productsRecycler;

  @NonNull
  public final ProgressBar progressCart;

  /**
   * A plain View, so any view type under the shadow id is accepted.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  private FragmentCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group minPriceGroup, @NonNull AppCompatTextView minPriceLabel,
      @NonNull LinearProgressIndicator minPriceProgress, @NonNull LoadingButton orderButton,
      @NonNull RecyclerView productsRecycler, @NonNull ProgressBar progressCart,
      @NonNull View shadow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.minPriceGroup = minPriceGroup;
    this.minPriceLabel = minPriceLabel;
    this.minPriceProgress = minPriceProgress;
    this.orderButton = orderButton;
    this.productsRecycler = productsRecycler;
    this.progressCart = progressCart;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only resolves layout params here. Attaching is done by the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the first view that was not
    // found, in the order listed below.
    missingId: {
      id = R.id.min_price_group;
      Group minPriceGroup = ViewBindings.findChildViewById(rootView, id);
      if (minPriceGroup == null) {
        break missingId;
      }

      id = R.id.min_price_label;
      AppCompatTextView minPriceLabel = ViewBindings.findChildViewById(rootView, id);
      if (minPriceLabel == null) {
        break missingId;
      }

      id = R.id.min_price_progress;
      LinearProgressIndicator minPriceProgress = ViewBindings.findChildViewById(rootView, id);
      if (minPriceProgress == null) {
        break missingId;
      }

      id = R.id.order_button;
      LoadingButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      id = R.id.productsRecycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.progressCart;
      ProgressBar progressCart = ViewBindings.findChildViewById(rootView, id);
      if (progressCart == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Constructor arguments must stay in parameter order. Because shadow and several others are
      // plain or widely shared view types, a misordered argument can still compile.
      return new FragmentCartBinding((ConstraintLayout) rootView, minPriceGroup, minPriceLabel,
          minPriceProgress, orderButton, productsRecycler, progressCart, shadow, toolbar);
    }
    // Builds the error from the resource name of the failing id; only the first missing view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
