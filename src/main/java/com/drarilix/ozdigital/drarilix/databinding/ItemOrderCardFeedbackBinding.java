/*
 * Holds typed references to the ten child views of the item_order_card_feedback layout. Both
 * inflate overloads load that layout and hand its root to bind. bind looks up each child by ID in
 * a fixed order and builds the instance only if every lookup succeeds; otherwise it throws
 * NullPointerException naming the first missing ID.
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

import com.google.android.material.divider.MaterialDivider;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemOrderCardFeedbackBinding implements ViewBinding {
  /**
   * This is the view passed to bind, and it is exposed only through getRoot; every public field
   * points at a view beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The dividers are required children just like the text views: bind fails if any one of them is
   * absent.
   */
  @NonNull
  public final MaterialDivider divider1;

  @NonNull
  public final MaterialDivider divider2;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final MaterialDivider divider4;

  @NonNull
  public final AppCompatTextView tvFeedbackBadly;

  @NonNull
  public final AppCompatTextView tvFeedbackCouldBeBetter;

  @NonNull
  public final AppCompatTextView tvFeedbackExcellent;

  @NonNull
  public final AppCompatTextView tvFeedbackGood;

  @NonNull
  public final AppCompatTextView tvFeedbackTerrible;

  @NonNull
  public final AppCompatTextView tvFeedbackTitle;

  private ItemOrderCardFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider1, @NonNull MaterialDivider divider2,
      @NonNull MaterialDivider divider3, @NonNull MaterialDivider divider4,
      @NonNull AppCompatTextView tvFeedbackBadly, @NonNull AppCompatTextView tvFeedbackCouldBeBetter,
      @NonNull AppCompatTextView tvFeedbackExcellent, @NonNull AppCompatTextView tvFeedbackGood,
      @NonNull AppCompatTextView tvFeedbackTerrible, @NonNull AppCompatTextView tvFeedbackTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.tvFeedbackBadly = tvFeedbackBadly;
    this.tvFeedbackCouldBeBetter = tvFeedbackCouldBeBetter;
    this.tvFeedbackExcellent = tvFeedbackExcellent;
    this.tvFeedbackGood = tvFeedbackGood;
    this.tvFeedbackTerrible = tvFeedbackTerrible;
    this.tvFeedbackTitle = tvFeedbackTitle;
  }

  /**
   * Returns the exact view that was passed to bind, which is the view to place in a parent because
   * every field view sits inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderCardFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderCardFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always false at this step and done just below, so the returned root is the layout's own root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_order_card_feedback, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderCardFeedbackBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a failed lookup, it still holds the ID that was not
    // found.
    int id;
    // Any break skips the return and falls through to the single error path. Lookups run in the
    // order written, so if both tvFeedbackGood and tvFeedbackTitle are absent, the message names
    // tvFeedbackGood.
    missingId: {
      id = R.id.divider1;
      MaterialDivider divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      MaterialDivider divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.tvFeedbackBadly;
      AppCompatTextView tvFeedbackBadly = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackBadly == null) {
        break missingId;
      }

      id = R.id.tvFeedbackCouldBeBetter;
      AppCompatTextView tvFeedbackCouldBeBetter = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackCouldBeBetter == null) {
        break missingId;
      }

      id = R.id.tvFeedbackExcellent;
      AppCompatTextView tvFeedbackExcellent = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackExcellent == null) {
        break missingId;
      }

      id = R.id.tvFeedbackGood;
      AppCompatTextView tvFeedbackGood = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackGood == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTerrible;
      AppCompatTextView tvFeedbackTerrible = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTerrible == null) {
        break missingId;
      }

      id = R.id.tvFeedbackTitle;
      AppCompatTextView tvFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemOrderCardFeedbackBinding((ConstraintLayout) rootView, divider1, divider2,
          divider3, divider4, tvFeedbackBadly, tvFeedbackCouldBeBetter, tvFeedbackExcellent,
          tvFeedbackGood, tvFeedbackTerrible, tvFeedbackTitle);
    }
    // Turns the numeric ID of the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
