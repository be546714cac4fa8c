/*
 * Gives typed access to the item_search_recomendation layout: a MaterialCardView root holding an
 * image, a shadow image, and label and price text views. Both inflate overloads end in bind. bind
 * looks up image, label, price and shadow in that order and builds the holder only if all four are
 * present.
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

public final class ItemSearchRecomendationBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. bind fills it by casting the passed view to
   * MaterialCardView, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView label;

  /**
   * Here price is a TextView rather than a button, so it is looked up and stored as TextView.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final AppCompatImageView shadow;

  private ItemSearchRecomendationBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView image, @NonNull TextView label, @NonNull TextView price,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.image = image;
    this.label = label;
    this.price = price;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecomendationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecomendationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The addView below runs only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_search_recomendation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecomendationBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // A lookup that returns null jumps straight to the exception and skips the later ones. If only
    // shadow is missing, the first three lookups succeed and the message names shadow.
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

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      return new ItemSearchRecomendationBinding((MaterialCardView) rootView, image, label, price,
          shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
