/*
 * Binds the item_ordering_loading layout to typed fields. inflate builds the view tree, then bind
 * finds seven child views by id and passes them, with the ShimmerFrameLayout root, to the private
 * constructor. Every field is final and set once, so a binding belongs to the one tree it was
 * built from. If any lookup fails, binding stops and throws an error naming that id.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.selmevo.feature_order_impl.R;

public final class ItemOrderingLoadingBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached only through getRoot.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final View firstRectangle;

  @NonNull
  public final View lastRectangle;

  /**
   * Unlike the other six children, typed as MaterialCardView, so the view at mapRectangle must be
   * that class for the assignment in bind to hold.
   */
  @NonNull
  public final MaterialCardView mapRectangle;

  @NonNull
  public final View secondRectangle;

  @NonNull
  public final View thirdRectangle;

  @NonNull
  public final View topRectangle;

  private ItemOrderingLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull View firstRectangle, @NonNull View lastRectangle,
      @NonNull MaterialCardView mapRectangle, @NonNull View secondRectangle,
      @NonNull View thirdRectangle, @NonNull View topRectangle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.firstRectangle = firstRectangle;
    this.lastRectangle = lastRectangle;
    this.mapRectangle = mapRectangle;
    this.secondRectangle = secondRectangle;
    this.thirdRectangle = thirdRectangle;
    this.topRectangle = topRectangle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderingLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderingLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root rather than
    // parent, while parent still supplies layout params. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_ordering_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderingLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in field order: bottom, first, last, map, second, third, top. If firstRectangle
    // and topRectangle were both absent, id still holds firstRectangle's id at the break, so only
    // that one is reported.
    missingId: {
      id = R.id.bottomRectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.firstRectangle;
      View firstRectangle = ViewBindings.findChildViewById(rootView, id);
      if (firstRectangle == null) {
        break missingId;
      }

      id = R.id.lastRectangle;
      View lastRectangle = ViewBindings.findChildViewById(rootView, id);
      if (lastRectangle == null) {
        break missingId;
      }

      id = R.id.mapRectangle;
      MaterialCardView mapRectangle = ViewBindings.findChildViewById(rootView, id);
      if (mapRectangle == null) {
        break missingId;
      }

      id = R.id.secondRectangle;
      View secondRectangle = ViewBindings.findChildViewById(rootView, id);
      if (secondRectangle == null) {
        break missingId;
      }

      id = R.id.thirdRectangle;
      View thirdRectangle = ViewBindings.findChildViewById(rootView, id);
      if (thirdRectangle == null) {
        break missingId;
      }

      id = R.id.topRectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found, so a root that is not a
      // ShimmerFrameLayout throws ClassCastException here.
      return new ItemOrderingLoadingBinding((ShimmerFrameLayout) rootView, bottomRectangle,
          firstRectangle, lastRectangle, mapRectangle, secondRectangle, thirdRectangle,
          topRectangle);
    }
    // Reached only by a break, so id is the failed lookup's id; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
