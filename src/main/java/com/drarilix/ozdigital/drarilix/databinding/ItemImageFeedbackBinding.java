/*
 * Gives typed access to the card, the three image views and the root of the item_image_feedback
 * layout. inflate builds the view tree and passes its root to bind. bind searches for the four
 * views in turn and calls the private constructor only when all are found, so every public field
 * refers to a real view. A lookup that returns null ends the search and throws a
 * NullPointerException carrying that view's resource name.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemImageFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView deleteImageButton;

  @NonNull
  public final AppCompatImageView feedbackImage;

  @NonNull
  public final AppCompatImageView shadow;

  private ItemImageFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cardView, @NonNull AppCompatImageView deleteImageButton,
      @NonNull AppCompatImageView feedbackImage, @NonNull AppCompatImageView shadow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.deleteImageButton = deleteImageButton;
    this.feedbackImage = feedbackImage;
    this.shadow = shadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form leaves the root detached, sized without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root, which is attached below only on request;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_image_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageFeedbackBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup jumps straight to the error path after this block, with id still set to the
    // view that was not found.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.deleteImageButton;
      AppCompatImageView deleteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageButton == null) {
        break missingId;
      }

      id = R.id.feedbackImage;
      AppCompatImageView feedbackImage = ViewBindings.findChildViewById(rootView, id);
      if (feedbackImage == null) {
        break missingId;
      }

      id = R.id.shadow;
      AppCompatImageView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another type throws
      // ClassCastException.
      return new ItemImageFeedbackBinding((ConstraintLayout) rootView, cardView, deleteImageButton,
          feedbackImage, shadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
