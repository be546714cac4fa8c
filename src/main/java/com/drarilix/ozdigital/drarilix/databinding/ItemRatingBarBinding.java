/*
 * Exposes the item_rating_bar layout as five Circle views, five star images and a ConstraintLayout
 * Group, all found below a ConstraintLayout root. The two inflate overloads inflate the layout and
 * delegate to bind. bind must find all eleven ids in a fixed order before the holder is built. The
 * fields are final, so a holder keeps referring to the same views. The number in each field name
 * matches its id's suffix, e.g. star3 comes from R.id.star_3.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback.Circle;

public final class ItemRatingBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the passed root itself, while every public field is a descendant
   * found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Circle circle1;

  @NonNull
  public final Circle circle2;

  @NonNull
  public final Circle circle3;

  @NonNull
  public final Circle circle4;

  @NonNull
  public final Circle circle5;

  /**
   * The Group is a ConstraintLayout helper, yet it is looked up among the root's descendants by id
   * like the visible children and is required in the same way.
   */
  @NonNull
  public final Group circleGroup;

  @NonNull
  public final AppCompatImageView star1;

  @NonNull
  public final AppCompatImageView star2;

  @NonNull
  public final AppCompatImageView star3;

  @NonNull
  public final AppCompatImageView star4;

  @NonNull
  public final AppCompatImageView star5;

  private ItemRatingBarBinding(@NonNull ConstraintLayout rootView, @NonNull Circle circle1,
      @NonNull Circle circle2, @NonNull Circle circle3, @NonNull Circle circle4,
      @NonNull Circle circle5, @NonNull Group circleGroup, @NonNull AppCompatImageView star1,
      @NonNull AppCompatImageView star2, @NonNull AppCompatImageView star3,
      @NonNull AppCompatImageView star4, @NonNull AppCompatImageView star5) {
    this.rootView = rootView;
    this.circle1 = circle1;
    this.circle2 = circle2;
    this.circle3 = circle3;
    this.circle4 = circle4;
    this.circle5 = circle5;
    this.circleGroup = circleGroup;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes bind run on the layout's own root. Attaching is then done by
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatingBarBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // The order is circles 1 to 5, then circleGroup, then stars 1 to 5. For example, if circle_2
    // and star_4 are both absent, the break happens at circle_2 and star_4 is never looked up.
    missingId: {
      id = R.id.circle_1;
      Circle circle1 = ViewBindings.findChildViewById(rootView, id);
      if (circle1 == null) {
        break missingId;
      }

      id = R.id.circle_2;
      Circle circle2 = ViewBindings.findChildViewById(rootView, id);
      if (circle2 == null) {
        break missingId;
      }

      id = R.id.circle_3;
      Circle circle3 = ViewBindings.findChildViewById(rootView, id);
      if (circle3 == null) {
        break missingId;
      }

      id = R.id.circle_4;
      Circle circle4 = ViewBindings.findChildViewById(rootView, id);
      if (circle4 == null) {
        break missingId;
      }

      id = R.id.circle_5;
      Circle circle5 = ViewBindings.findChildViewById(rootView, id);
      if (circle5 == null) {
        break missingId;
      }

      id = R.id.circleGroup;
      Group circleGroup = ViewBindings.findChildViewById(rootView, id);
      if (circleGroup == null) {
        break missingId;
      }

      id = R.id.star_1;
      AppCompatImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      AppCompatImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      AppCompatImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      AppCompatImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.star_5;
      AppCompatImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast requires a ConstraintLayout root
      // and throws ClassCastException otherwise.
      return new ItemRatingBarBinding((ConstraintLayout) rootView, circle1, circle2, circle3,
          circle4, circle5, circleGroup, star1, star2, star3, star4, star5);
    }
    // id holds the id that failed, so getResourceName yields its full resource name for the
    // message. A failure at circleGroup gives a name ending in id/circleGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
