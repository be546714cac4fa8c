/*
 * Binds the item_order_card_review layout, exposing its send button and title text. inflate loads
 * the layout and passes the root to bind. bind requires both children and throws
 * NullPointerException naming the first missing ID, checking btnSendReview before tvTitleReview.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemOrderCardReviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendReview;

  @NonNull
  public final AppCompatTextView tvTitleReview;

  private ItemOrderCardReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendReview, @NonNull AppCompatTextView tvTitleReview) {
    this.rootView = rootView;
    this.btnSendReview = btnSendReview;
    this.tvTitleReview = tvTitleReview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left false so the layout root is returned and bound; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_order_card_review, parent, false);
    // A true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardReviewBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the constructor call below and reaches the throw, with id still set to the
    // lookup that failed.
    missingId: {
      id = R.id.btnSendReview;
      MaterialButton btnSendReview = ViewBindings.findChildViewById(rootView, id);
      if (btnSendReview == null) {
        break missingId;
      }

      id = R.id.tvTitleReview;
      AppCompatTextView tvTitleReview = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleReview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root given to bind is not a ConstraintLayout.
      return new ItemOrderCardReviewBinding((ConstraintLayout) rootView, btnSendReview,
          tvTitleReview);
    }
    // Gives the full resource name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
