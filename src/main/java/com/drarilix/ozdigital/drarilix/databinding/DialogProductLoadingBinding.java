/*
 * Binds the layout R.layout.dialog_product_loading, whose root is a ShimmerFrameLayout, to an
 * object with five direct view fields and four nested bindings. bind finds each child by id. For
 * four, one, three and two, it passes the found view to the bind of
 * ItemProductLoadingDescriptionShortBinding or ItemProductLoadingDescriptionLongBinding. The same
 * short binding type serves two and four, and the same long type serves one and three. A missing
 * id, here or inside a nested layout, ends in a NullPointerException that names it.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class DialogProductLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final TextView descriptionOne;

  @NonNull
  public final TextView descriptionTwo;

  /**
   * four and two share the short item binding type, while one and three share the long one. Each
   * field is a separate instance bound to its own included view.
   */
  @NonNull
  public final ItemProductLoadingDescriptionShortBinding four;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final TextView label;

  @NonNull
  public final ItemProductLoadingDescriptionLongBinding one;

  @NonNull
  public final ItemProductLoadingDescriptionLongBinding three;

  @NonNull
  public final ItemProductLoadingDescriptionShortBinding two;

  private DialogProductLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull TextView descriptionOne, @NonNull TextView descriptionTwo,
      @NonNull ItemProductLoadingDescriptionShortBinding four,
      @NonNull AppCompatImageView image, @NonNull TextView ingredients, @NonNull TextView label,
      @NonNull ItemProductLoadingDescriptionLongBinding one,
      @NonNull ItemProductLoadingDescriptionLongBinding three,
      @NonNull ItemProductLoadingDescriptionShortBinding two) {
    this.rootView = rootView;
    this.descriptionOne = descriptionOne;
    this.descriptionTwo = descriptionTwo;
    this.four = four;
    this.image = image;
    this.ingredients = ingredients;
    this.label = label;
    this.one = one;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns the layout's root, which bind needs.
    View root = inflater.inflate(R.layout.dialog_product_loading, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before every lookup, so the id left after a break is the first one that failed.
    // Checks run in field order: description_one first, two last.
    missingId: {
      id = R.id.description_one;
      TextView descriptionOne = ViewBindings.findChildViewById(rootView, id);
      if (descriptionOne == null) {
        break missingId;
      }

      id = R.id.description_two;
      TextView descriptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTwo == null) {
        break missingId;
      }

      id = R.id.four;
      // Fetched as a plain View; the nested bind checks the views inside it.
      View four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }
      // Bound immediately, so a view missing inside this included layout throws from the nested
      // bind before image, ingredients and label are checked.
      ItemProductLoadingDescriptionShortBinding binding_four = ItemProductLoadingDescriptionShortBinding.bind(four);

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ingredients;
      TextView ingredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredients == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.one;
      View one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }
      // Same pattern as four, with the long item binding; one and three each get their own
      // instance.
      ItemProductLoadingDescriptionLongBinding binding_one = ItemProductLoadingDescriptionLongBinding.bind(one);

      id = R.id.three;
      View three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }
      ItemProductLoadingDescriptionLongBinding binding_three = ItemProductLoadingDescriptionLongBinding.bind(three);

      id = R.id.two;
      View two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }
      ItemProductLoadingDescriptionShortBinding binding_two = ItemProductLoadingDescriptionShortBinding.bind(two);

      // The cast throws ClassCastException if the root is not a ShimmerFrameLayout.
      return new DialogProductLoadingBinding((ShimmerFrameLayout) rootView, descriptionOne,
          descriptionTwo, binding_four, image, ingredients, label, binding_one, binding_three,
          binding_two);
    }
    // Gives the exception message the id's package:type/name form instead of the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
