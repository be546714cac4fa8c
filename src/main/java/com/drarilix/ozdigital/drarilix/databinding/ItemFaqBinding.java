/*
 * Holds the question text view and arrow image view of the item_faq layout, whose root must be a
 * LinearLayout. inflate creates the layout and passes it to bind. bind finds both views before it
 * builds the object; otherwise it throws a NullPointerException naming the first view not found.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivQuestionArrow;

  @NonNull
  public final AppCompatTextView tvQuestion;

  private ItemFaqBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView ivQuestionArrow,
      @NonNull AppCompatTextView tvQuestion) {
    this.rootView = rootView;
    this.ivQuestionArrow = ivQuestionArrow;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // ivQuestionArrow is checked before tvQuestion, so a layout that lacks both reports the arrow
    // image.
    missingId: {
      id = R.id.ivQuestionArrow;
      AppCompatImageView ivQuestionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestionArrow == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      AppCompatTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a LinearLayout.
      return new ItemFaqBinding((LinearLayout) rootView, ivQuestionArrow, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
