/*
 * Holds typed references for item_address_map, a FrameLayout root with a LinearLayout container
 * and two address TextViews. Callers get an instance from inflate or from bind on an existing
 * view. bind finds each child by id and fails fast, throwing a NullPointerException that names the
 * first one absent. The fields are final and public, and each is checked non-null before the
 * private constructor runs.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binding for a saved-address card of the map carousel.
 */
public final class ItemAddressMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llAddressContainer;

  @NonNull
  public final TextView tvAddressSubTitle;

  @NonNull
  public final TextView tvAddressTitle;

  /**
   * Private; bind supplies the arguments only after each one was found.
   */
  private ItemAddressMapBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llAddressContainer, @NonNull TextView tvAddressSubTitle, @NonNull TextView tvAddressTitle) {
    this.rootView = rootView;
    this.llAddressContainer = llAddressContainer;
    this.tvAddressSubTitle = tvAddressSubTitle;
    this.tvAddressTitle = tvAddressTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root view is returned; when attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressMapBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // The lookup order is container, subtitle, title; the first missing one is the only one
      // reported.
      id = R.id.ll_address_container;
      LinearLayout llAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAddressContainer == null) {
        break missingId;
      }

      id = R.id.tv_address_sub_title;
      TextView tvAddressSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_title;
      TextView tvAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, for example when bind is
      // handed the container itself.
      return new ItemAddressMapBinding((FrameLayout) rootView, llAddressContainer, tvAddressSubTitle, tvAddressTitle);
    }
    // Builds a message such as one ending in id/tv_address_title from the id left by the failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
