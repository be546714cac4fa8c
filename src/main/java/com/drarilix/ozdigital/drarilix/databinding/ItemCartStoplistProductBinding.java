/*
 * Binds item_cart_stoplist_product, exposing its image, label and toppings views as final typed
 * fields. Both inflate overloads produce the view tree and pass its root to bind. bind finds the
 * three children in a fixed order, then builds the instance through the private constructor. If
 * any child is absent it throws a NullPointerException naming the first one it could not find.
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

import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of item_cart_stoplist_product, a cart row that can no longer be ordered.
 */
public final class ItemCartStoplistProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView toppings;

  /**
   * Private; bind calls it only once image, label and toppings are all present.
   */
  private ItemCartStoplistProductBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView label, @NonNull TextView toppings) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.toppings = toppings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartStoplistProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes have no container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartStoplistProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root is returned; when attachToParent is true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_cart_stoplist_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartStoplistProductBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.image;
      // The order is image, label, then toppings; a later view is searched only if every earlier
      // one was found.
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.toppings;
      // A layout without toppings breaks here with id set to R.id.toppings.
      TextView toppings = ViewBindings.findChildViewById(rootView, id);
      if (toppings == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemCartStoplistProductBinding((ConstraintLayout) rootView, image, label, toppings);
    }
    // The message carries the resource name, e.g. ending in id/label when label is the first
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
