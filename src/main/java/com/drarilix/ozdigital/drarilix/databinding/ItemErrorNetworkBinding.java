/*
 * Binds the item_error_network layout: a ConstraintLayout root holding a MaterialButton, a
 * Guideline, an image and a text view. inflate creates the tree and passes it to bind, which finds
 * the four views by id in order and throws a NullPointerException with the resource name of the
 * first one missing; otherwise every field is non-null.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemErrorNetworkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The binding sets no click listener; callers add one through this field.
   */
  @NonNull
  public final MaterialButton btnRefreshPage;

  /**
   * A Guideline is a ConstraintLayout helper that is not drawn and only serves as an anchor for
   * constraints, yet it is required and bound like any other view.
   */
  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final AppCompatImageView ivNotLoaded;

  @NonNull
  public final AppCompatTextView tvNotLoaded;

  private ItemErrorNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRefreshPage, @NonNull Guideline horGuideline,
      @NonNull AppCompatImageView ivNotLoaded, @NonNull AppCompatTextView tvNotLoaded) {
    this.rootView = rootView;
    this.btnRefreshPage = btnRefreshPage;
    this.horGuideline = horGuideline;
    this.ivNotLoaded = ivNotLoaded;
    this.tvNotLoaded = tvNotLoaded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the new root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; adding to parent happens in the addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_error_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorNetworkBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.btnRefreshPage;
      MaterialButton btnRefreshPage = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshPage == null) {
        break missingId;
      }

      id = R.id.horGuideline;
      Guideline horGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horGuideline == null) {
        break missingId;
      }

      id = R.id.ivNotLoaded;
      AppCompatImageView ivNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (ivNotLoaded == null) {
        break missingId;
      }

      id = R.id.tvNotLoaded;
      AppCompatTextView tvNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (tvNotLoaded == null) {
        break missingId;
      }

      return new ItemErrorNetworkBinding((ConstraintLayout) rootView, btnRefreshPage, horGuideline,
          ivNotLoaded, tvNotLoaded);
    }
    // Reached only through a break; for example, if only tvNotLoaded is missing, the three earlier
    // lookups succeed and id is R.id.tvNotLoaded here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
