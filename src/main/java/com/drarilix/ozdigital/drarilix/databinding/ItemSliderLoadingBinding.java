/*
 * Binds the item_slider_loading layout, whose root is a ShimmerFrameLayout holding two plain View
 * children, topRectangle and bottomRectangle. inflate creates the layout and defers to bind, which
 * finds both children by id and stores them with the root. A missing child stops binding with a
 * NullPointerException that names its id.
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

@SuppressWarnings("unused")
public final class ItemSliderLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods on either rectangle.
   */
  @NonNull
  public final View bottomRectangle;

  @NonNull
  public final View topRectangle;

  private ItemSliderLoadingBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ItemSliderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_loading, parent, false);
    // addView on a null parent would throw, so attachToParent true needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // bottomRectangle is checked before topRectangle, so when both are absent the error names
      // bottomRectangle.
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

      // The root cast fails with ClassCastException if the layout's root element is not a
      // ShimmerFrameLayout.
      return new ItemSliderLoadingBinding((ShimmerFrameLayout) rootView, bottomRectangle,
          topRectangle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
