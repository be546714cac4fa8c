/*
 * Binds the item_category_loading layout, whose root is a ShimmerFrameLayout from the Shimmer
 * library holding two plain View children, bottomRectangle and topRectangle. bind requires both to
 * be present below the root and the root to be a ShimmerFrameLayout, which getRoot then returns
 * with that type.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemCategoryLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final View topRectangle;

  private ItemCategoryLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View bottomRectangle, @NonNull View topRectangle) {
    this.rootView = rootView;
    this.bottomRectangle = bottomRectangle;
    this.topRectangle = topRectangle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater only borrows layout params from parent; the view joins
    // parent solely through the addView below, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.item_category_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryLoadingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.bottomRectangle;
      View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
      if (bottomRectangle == null) {
        break missingId;
      }

      id = R.id.topRectangle;
      View topRectangle = ViewBindings.findChildViewById(rootView, id);
      if (topRectangle == null) {
        break missingId;
      }

      // Only reached when both lookups found a view; the cast fails with ClassCastException for
      // any other root type.
      return new ItemCategoryLoadingBinding((ShimmerFrameLayout) rootView, bottomRectangle,
          topRectangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
