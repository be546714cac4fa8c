/*
 * Binds the item_slider_offer layout, whose root is a MaterialCardView holding a title text view
 * and two image views, offerImage and shadow. inflate builds the view tree and calls bind, which
 * resolves the three children by id in the order title, image, shadow. bind returns a holder of
 * final fields, and the first id not found is reported in a NullPointerException.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemSliderOfferBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView labelTitle;

  @NonNull
  public final AppCompatImageView offerImage;

  @NonNull
  public final AppCompatImageView shadow;

  private ItemSliderOfferBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView labelTitle, @NonNull AppCompatImageView offerImage,
      @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.labelTitle = labelTitle;
    this.offerImage = offerImage;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderOfferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderOfferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; attaching happens below, and only on request, so
    // the binding's root is the card itself and not parent.
    View root = inflater.inflate(R.layout.item_slider_offer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderOfferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.labelTitle;
      AppCompatTextView labelTitle = ViewBindings.findChildViewById(rootView, id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.offerImage;
      AppCompatImageView offerImage = ViewBindings.findChildViewById(rootView, id);
      if (offerImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The cast requires the layout root to be a MaterialCardView; otherwise it throws
      // ClassCastException.
      return new ItemSliderOfferBinding((MaterialCardView) rootView, labelTitle, offerImage, shadow);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
