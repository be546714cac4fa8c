/*
 * Holds typed references to the two placeholder children of the
 * item_product_loading_description_long layout, whose root is a LinearLayout. The inflate
 * overloads inflate the layout and delegate to bind. bind looks up item_1 and then item_2, and
 * throws if either one is absent.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemProductLoadingDescriptionLongBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View item1;

  @NonNull
  public final View item2;

  private ItemProductLoadingDescriptionLongBinding(@NonNull LinearLayout rootView,
      @NonNull View item1, @NonNull View item2) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductLoadingDescriptionLongBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent means no container layout params are applied and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductLoadingDescriptionLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, addView is called on parent directly, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_product_loading_description_long, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductLoadingDescriptionLongBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // If item_1 is missing, id still equals R.id.item_1 at the break and item_2 is never looked
    // up, so the exception names item_1.
    missingId: {
      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_2;
      View item2 = ViewBindings.findChildViewById(rootView, id);
      if (item2 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
      return new ItemProductLoadingDescriptionLongBinding((LinearLayout) rootView, item1, item2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
