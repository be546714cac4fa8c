/*
 * Binds the two text views of item_nutrient, label and nutrientValue, to fields of a binding
 * rooted at a ConstraintLayout. inflate builds the tree and calls bind, which checks label and
 * then nutrient_value and throws a NullPointerException naming the first one absent.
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

import com.drarilix.ozdigital.drarilix.R;

public final class ItemNutrientBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView nutrientValue;

  private ItemNutrientBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView label,
      @NonNull AppCompatTextView nutrientValue) {
    this.rootView = rootView;
    this.label = label;
    this.nutrientValue = nutrientValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNutrientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNutrientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only provides layout params, and
    // attachToParent decides on the next line whether the view is added, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_nutrient, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNutrientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The constant is nutrient_value while the field is nutrientValue; this constant must match
      // the id used in the layout.
      id = R.id.nutrient_value;
      AppCompatTextView nutrientValue = ViewBindings.findChildViewById(rootView, id);
      if (nutrientValue == null) {
        break missingId;
      }

      return new ItemNutrientBinding((ConstraintLayout) rootView, label, nutrientValue);
    }
    // Reached only through a break; id then holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
