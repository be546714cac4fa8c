/*
 * Binds the item_category layout, whose root is a MaterialCardView holding two AppCompatImageView
 * children and one TextView. inflate creates the tree and passes it to bind, which finds the three
 * views by id and throws a NullPointerException naming the first one missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot with its MaterialCardView type, so callers reach card settings without a
   * cast.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatImageView shadow;

  private ItemCategoryBinding(@NonNull MaterialCardView rootView, @NonNull AppCompatImageView image,
      @NonNull TextView label, @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; when attachToParent is true the
    // view is attached by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    // On a break, id holds the id that failed, for example R.id.shadow when image and label were
    // found but shadow was not.
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a MaterialCardView.
      return new ItemCategoryBinding((MaterialCardView) rootView, image, label, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
