/*
 * Gives typed access to the views of the item_next_category layout: a title text, a circular
 * progress indicator and two plain views under a ConstraintLayout root. inflate creates the tree
 * and passes it to bind, which looks up the four ids in order and throws a NullPointerException
 * naming the first one absent, so no field is null once a binding exists.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemNextCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView nextSectionTitle;

  /**
   * Typed as the Material progress indicator, so its progress methods are reachable without a
   * cast, unlike statusArrow and statusImage, which are plain View.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final View statusArrow;

  @NonNull
  public final View statusImage;

  private ItemNextCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView nextSectionTitle,
      @NonNull CircularProgressIndicator progressCircular, @NonNull View statusArrow,
      @NonNull View statusImage) {
    this.rootView = rootView;
    this.nextSectionTitle = nextSectionTitle;
    this.progressCircular = progressCircular;
    this.statusArrow = statusArrow;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNextCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNextCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachment is left to the check below; with
    // attachToParent true, a null parent fails on addView.
    View root = inflater.inflate(R.layout.item_next_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNextCategoryBinding bind(@NonNull View rootView) {
    int id;
    // A break anywhere in this block skips the return and reaches the exception with id left at
    // the failing lookup; for instance, with progressCircular missing, the message names that id
    // and statusArrow is never searched.
    missingId: {
      id = R.id.nextSectionTitle;
      AppCompatTextView nextSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (nextSectionTitle == null) {
        break missingId;
      }

      id = R.id.progressCircular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.statusArrow;
      View statusArrow = ViewBindings.findChildViewById(rootView, id);
      if (statusArrow == null) {
        break missingId;
      }

      id = R.id.statusImage;
      View statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // Unchecked cast of the root; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ItemNextCategoryBinding((ConstraintLayout) rootView, nextSectionTitle,
          progressCircular, statusArrow, statusImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
