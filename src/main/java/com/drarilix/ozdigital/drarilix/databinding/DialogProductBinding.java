/*
 * Binds the layout R.layout.dialog_product to an object with fifteen view fields and one nested
 * binding. inflate builds the tree and passes its root to bind. bind finds each required child by
 * id and wraps the child under R.id.shimmer in a DialogProductLoadingBinding. Any failed lookup
 * ends bind with a NullPointerException naming the first missing id. The nested binding's own bind
 * can also throw, for a view missing inside that included layout. Once built, every field is final
 * and non-null, so callers can use them without null checks.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.product.LabelsView;

public final class DialogProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonSpace;

  @NonNull
  public final MaterialButton cartButton;

  @NonNull
  public final TextView description;

  @NonNull
  public final Group group;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView ingredients;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView nutrients;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Holds a nested binding, not a plain View. Its getRoot is the view found under R.id.shimmer,
   * and its own fields reach the views inside that included layout.
   */
  @NonNull
  public final DialogProductLoadingBinding shimmer;

  @NonNull
  public final LabelsView sticker;

  @NonNull
  public final RecyclerView toppings;

  @NonNull
  public final View toppingsDivider;

  @NonNull
  public final Group toppingsGroup;

  @NonNull
  public final TextView toppingsLabel;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private DialogProductBinding(@NonNull ConstraintLayout rootView, @NonNull View buttonSpace,
      @NonNull MaterialButton cartButton, @NonNull TextView description, @NonNull Group group,
      @NonNull AppCompatImageView image, @NonNull View indicator, @NonNull TextView ingredients,
      @NonNull TextView label, @NonNull RecyclerView nutrients, @NonNull NestedScrollView scrollContainer,
      @NonNull DialogProductLoadingBinding shimmer, @NonNull LabelsView sticker,
      @NonNull RecyclerView toppings, @NonNull View toppingsDivider, @NonNull Group toppingsGroup,
      @NonNull TextView toppingsLabel) {
    this.rootView = rootView;
    this.buttonSpace = buttonSpace;
    this.cartButton = cartButton;
    this.description = description;
    this.group = group;
    this.image = image;
    this.indicator = indicator;
    this.ingredients = ingredients;
    this.label = label;
    this.nutrients = nutrients;
    this.scrollContainer = scrollContainer;
    this.shimmer = shimmer;
    this.sticker = sticker;
    this.toppings = toppings;
    this.toppingsDivider = toppingsDivider;
    this.toppingsGroup = toppingsGroup;
    this.toppingsLabel = toppingsLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root has no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false for the inflater, so it returns the layout's root rather than
    // the parent. Attachment, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_product, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first missing view. Lookups
    // follow field order, so a missing button_space is reported ahead of any later missing view.
    missingId: {
      id = R.id.button_space;
      View buttonSpace = ViewBindings.findChildViewById(rootView, id);
      if (buttonSpace == null) {
        break missingId;
      }

      id = R.id.cart_button;
      MaterialButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.group;
      // Group and the other ConstraintLayout helpers must be present by id too; a missing one
      // fails bind like any other view.
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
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

      id = R.id.nutrients;
      RecyclerView nutrients = ViewBindings.findChildViewById(rootView, id);
      if (nutrients == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.shimmer;
      // Found as a plain View because its type is decided by the included layout, which the nested
      // bind below casts and checks.
      View shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }
      // This runs right after the lookup, before sticker and the rest are checked. So a view
      // missing inside the included layout throws from DialogProductLoadingBinding.bind, naming
      // that inner id, even if later views here are also absent.
      DialogProductLoadingBinding binding_shimmer = DialogProductLoadingBinding.bind(shimmer);

      id = R.id.sticker;
      LabelsView sticker = ViewBindings.findChildViewById(rootView, id);
      if (sticker == null) {
        break missingId;
      }

      id = R.id.toppings;
      RecyclerView toppings = ViewBindings.findChildViewById(rootView, id);
      if (toppings == null) {
        break missingId;
      }

      id = R.id.toppings_divider;
      View toppingsDivider = ViewBindings.findChildViewById(rootView, id);
      if (toppingsDivider == null) {
        break missingId;
      }

      id = R.id.toppings_group;
      Group toppingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (toppingsGroup == null) {
        break missingId;
      }

      id = R.id.toppings_label;
      TextView toppingsLabel = ViewBindings.findChildViewById(rootView, id);
      if (toppingsLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new DialogProductBinding((ConstraintLayout) rootView, buttonSpace, cartButton,
          description, group, image, indicator, ingredients, label, nutrients, scrollContainer,
          binding_shimmer, sticker, toppings, toppingsDivider, toppingsGroup, toppingsLabel);
    }
    // Converts the numeric id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
