/*
 * Binds the item_search_result_category layout, a ConstraintLayout root holding a category image
 * and a title, to two final fields. The inflate overloads inflate the layout and defer to bind.
 * bind resolves category_image and then title, and refuses to build the holder if either lookup
 * returns null.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemSearchResultCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView categoryImage;

  @NonNull
  public final TextView title;

  private ItemSearchResultCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView categoryImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryImage = categoryImage;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument to the inflater stays false. Attaching, when asked for, happens through
    // parent.addView, which throws NullPointerException on a null parent.
    View root = inflater.inflate(R.layout.item_search_result_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultCategoryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // findChildViewById searches only the root's descendants, so a root that itself carried the
    // title id would not satisfy the lookup.
    missingId: {
      id = R.id.category_image;
      AppCompatImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when both views are found. The cast fixes the root type to ConstraintLayout.
      return new ItemSearchResultCategoryBinding((ConstraintLayout) rootView, categoryImage, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
