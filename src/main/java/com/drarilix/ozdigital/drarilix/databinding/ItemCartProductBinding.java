/*
 * Wraps item_cart_product, one cart row, exposing its CounterView, description, image, label and
 * price as final typed fields. inflate turns the layout into views and passes the root to bind.
 * bind looks the five children up in the order counter, description, image, label, price and stops
 * at the first absent one, throwing a NullPointerException that names it. Instances come only from
 * bind, so every field has been found before the constructor runs, and getRoot returns the
 * ConstraintLayout the row was built on.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.presentation.cart.CounterView;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of item_cart_product, one cart row with its counter.
 */
public final class ItemCartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CounterView counter;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView price;

  /**
   * Private; only bind constructs, after all five lookups succeed.
   */
  private ItemCartProductBinding(@NonNull ConstraintLayout rootView, @NonNull CounterView counter, @NonNull TextView description, @NonNull ImageView image, @NonNull TextView label, @NonNull TextView price) {
    this.rootView = rootView;
    this.counter = counter;
    this.description = description;
    this.image = image;
    this.label = label;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the row root is returned; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.item_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartProductBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.counter;
      // counter is the project's CounterView; a view with this id of another class breaks the
      // generic cast rather than returning null.
      CounterView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // label and price are both TextViews, so only their ids tell them apart here.
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ItemCartProductBinding((ConstraintLayout) rootView, counter, description, image, label, price);
    }
    // If both image and price are missing, image is reported, because the walk breaks at the first
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
