/*
 * Holds typed references to the views of item_order_card_address: a button, title and subtitle
 * texts, an image, and a map block containing a MapKit MapView. Callers inflate it, optionally
 * attaching it to a parent, or bind an existing tree; bind looks up seven ids in a set order and
 * stops at the first missing one with a NullPointerException naming it. The MapView is only
 * located here; no code in this class starts, stops or configures it.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;
import com.yandex.mapkit.mapview.MapView;

public final class ItemOrderCardAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton findWayBtn;

  /**
   * Typed as FrameLayout while flMapViewContainer below is plain View, so only this one exposes
   * ViewGroup methods without a cast.
   */
  @NonNull
  public final FrameLayout flMapBlock;

  @NonNull
  public final View flMapViewContainer;

  @NonNull
  public final AppCompatImageView ivLocator;

  /**
   * MapView from the Yandex MapKit library, found by id like the other children and stored with no
   * further setup.
   */
  @NonNull
  public final MapView mvAddress;

  @NonNull
  public final AppCompatTextView tvSubtitleAddress;

  @NonNull
  public final AppCompatTextView tvTitleAddress;

  private ItemOrderCardAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton findWayBtn, @NonNull FrameLayout flMapBlock,
      @NonNull View flMapViewContainer, @NonNull AppCompatImageView ivLocator,
      @NonNull MapView mvAddress, @NonNull AppCompatTextView tvSubtitleAddress,
      @NonNull AppCompatTextView tvTitleAddress) {
    this.rootView = rootView;
    this.findWayBtn = findWayBtn;
    this.flMapBlock = flMapBlock;
    this.flMapViewContainer = flMapViewContainer;
    this.ivLocator = ivLocator;
    this.mvAddress = mvAddress;
    this.tvSubtitleAddress = tvSubtitleAddress;
    this.tvTitleAddress = tvTitleAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens next, and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_order_card_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below, and a break skips the return to reach the exception; id
    // keeps the failed lookup, so if findWayBtn is missing the message names it and no other child
    // is searched.
    missingId: {
      id = R.id.findWayBtn;
      MaterialButton findWayBtn = ViewBindings.findChildViewById(rootView, id);
      if (findWayBtn == null) {
        break missingId;
      }

      id = R.id.flMapBlock;
      FrameLayout flMapBlock = ViewBindings.findChildViewById(rootView, id);
      if (flMapBlock == null) {
        break missingId;
      }

      id = R.id.flMapViewContainer;
      View flMapViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMapViewContainer == null) {
        break missingId;
      }

      id = R.id.ivLocator;
      AppCompatImageView ivLocator = ViewBindings.findChildViewById(rootView, id);
      if (ivLocator == null) {
        break missingId;
      }

      id = R.id.mvAddress;
      // The generic lookup result is assigned straight to MapView, so a view with this id but of
      // another type fails with ClassCastException rather than the missing-view exception.
      MapView mvAddress = ViewBindings.findChildViewById(rootView, id);
      if (mvAddress == null) {
        break missingId;
      }

      id = R.id.tvSubtitleAddress;
      AppCompatTextView tvSubtitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleAddress == null) {
        break missingId;
      }

      id = R.id.tvTitleAddress;
      AppCompatTextView tvTitleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddress == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root that is not a ConstraintLayout throws
      // ClassCastException after all seven children are found.
      return new ItemOrderCardAddressBinding((ConstraintLayout) rootView, findWayBtn, flMapBlock,
          flMapViewContainer, ivLocator, mvAddress, tvSubtitleAddress, tvTitleAddress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
