/*
 * Wraps the item_error_server layout by finding its button, guideline, image view and three text
 * views once and keeping them in public final fields, so callers can use them without further
 * lookups. Instances come only from bind, which inflate calls after inflating the layout. bind
 * checks the views in a fixed order and throws as soon as one is missing. The root is cast to
 * ConstraintLayout, so the layout's top-level element must be one.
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

public final class ItemErrorServerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is the view a caller adds to a hierarchy or
   * uses as an item's view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenHome;

  @NonNull
  public final Guideline horGuideline;

  @NonNull
  public final AppCompatImageView ivErrorServer;

  @NonNull
  public final AppCompatTextView tvErrorServerDescription;

  @NonNull
  public final AppCompatTextView tvErrorServerPhones;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  /**
   * Private, so every instance has passed the checks in bind and no field can hold null.
   */
  private ItemErrorServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenHome, @NonNull Guideline horGuideline,
      @NonNull AppCompatImageView ivErrorServer,
      @NonNull AppCompatTextView tvErrorServerDescription,
      @NonNull AppCompatTextView tvErrorServerPhones, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOpenHome = btnOpenHome;
    this.horGuideline = horGuideline;
    this.ivErrorServer = ivErrorServer;
    this.tvErrorServerDescription = tvErrorServerDescription;
    this.tvErrorServerPhones = tvErrorServerPhones;
    this.tvErrorTitle = tvErrorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemErrorServerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false applies the parent's layout params to the root but leaves
    // attaching to the step below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_error_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorServerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Each lookup sets id before it searches, so a break leaves id on the first view not found,
    // and later views are not searched.
    missingId: {
      id = R.id.btnOpenHome;
      MaterialButton btnOpenHome = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenHome == null) {
        break missingId;
      }

      id = R.id.horGuideline;
      Guideline horGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horGuideline == null) {
        break missingId;
      }

      id = R.id.ivErrorServer;
      AppCompatImageView ivErrorServer = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorServer == null) {
        break missingId;
      }

      id = R.id.tvErrorServerDescription;
      AppCompatTextView tvErrorServerDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorServerDescription == null) {
        break missingId;
      }

      id = R.id.tvErrorServerPhones;
      AppCompatTextView tvErrorServerPhones = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorServerPhones == null) {
        break missingId;
      }

      id = R.id.tvErrorTitle;
      AppCompatTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new ItemErrorServerBinding((ConstraintLayout) rootView, btnOpenHome, horGuideline,
          ivErrorServer, tvErrorServerDescription, tvErrorServerPhones, tvErrorTitle);
    }
    // Example: if tvErrorServerPhones is absent, id still holds R.id.tvErrorServerPhones, and the
    // message ends with that resource's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
