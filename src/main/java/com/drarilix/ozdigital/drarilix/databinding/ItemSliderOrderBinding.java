/*
 * Binds the item_slider_order layout: a MaterialCardView root holding number and status text
 * views, a circular progress indicator and a status image. Both inflate overloads end in bind.
 * bind finds the four children by id in the order labelNumber, labelStatus, stateProgress,
 * statusImage and stops at the first one that is absent, throwing a NullPointerException with that
 * id's resource name. The fields are final and tied to one view tree, so each inflated tree needs
 * its own binding.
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
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemSliderOrderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView labelNumber;

  @NonNull
  public final AppCompatTextView labelStatus;

  /**
   * Typed as CircularProgressIndicator, so callers can use its progress methods without a cast.
   */
  @NonNull
  public final CircularProgressIndicator stateProgress;

  @NonNull
  public final AppCompatImageView statusImage;

  private ItemSliderOrderBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView labelNumber, @NonNull AppCompatTextView labelStatus,
      @NonNull CircularProgressIndicator stateProgress, @NonNull AppCompatImageView statusImage) {
    this.rootView = rootView;
    this.labelNumber = labelNumber;
    this.labelStatus = labelStatus;
    this.stateProgress = stateProgress;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSliderOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // view stays detached until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSliderOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_slider_order, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSliderOrderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.labelNumber;
      AppCompatTextView labelNumber = ViewBindings.findChildViewById(rootView, id);
      if (labelNumber == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      AppCompatTextView labelStatus = ViewBindings.findChildViewById(rootView, id);
      if (labelStatus == null) {
        break missingId;
      }

      id = R.id.stateProgress;
      // If only stateProgress is missing, id is R.id.stateProgress when the break leaves the
      // block, so the message names it and statusImage is not looked up.
      CircularProgressIndicator stateProgress = ViewBindings.findChildViewById(rootView, id);
      if (stateProgress == null) {
        break missingId;
      }

      id = R.id.statusImage;
      AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      return new ItemSliderOrderBinding((MaterialCardView) rootView, labelNumber, labelStatus,
          stateProgress, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
