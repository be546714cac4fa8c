/*
 * Wraps layout_profile_unauthorized, a ConstraintLayout holding three MaterialTextViews
 * (contact_us, language, questions) and two divider views. inflate creates the tree and calls
 * bind. bind resolves the five children by id in order and throws NullPointerException naming the
 * first id it cannot find. The root is cast only after every lookup succeeds.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.feature_user_impl.R;

public final class LayoutProfileUnauthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView contactUs;

  /**
   * Both dividers are typed as plain View, so no narrower widget type is assumed or checked.
   */
  @NonNull
  public final View drawableDivider;

  /**
   * A second, separate divider view found by its own id, distinct from drawableDivider.
   */
  @NonNull
  public final View drawableDivider1;

  @NonNull
  public final MaterialTextView language;

  @NonNull
  public final MaterialTextView questions;

  private LayoutProfileUnauthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView contactUs, @NonNull View drawableDivider,
      @NonNull View drawableDivider1, @NonNull MaterialTextView language,
      @NonNull MaterialTextView questions) {
    this.rootView = rootView;
    this.contactUs = contactUs;
    this.drawableDivider = drawableDivider;
    this.drawableDivider1 = drawableDivider1;
    this.language = language;
    this.questions = questions;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileUnauthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileUnauthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attachment is done afterwards when requested,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_profile_unauthorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileUnauthorizedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go contact_us, drawableDivider, drawableDivider1, language, questions. If
      // drawableDivider1 and questions are both missing, the message names drawableDivider1.
      id = R.id.contact_us;
      MaterialTextView contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      // This resource id keeps its camel-case spelling, unlike contact_us, so the field name
      // matches it as-is.
      id = R.id.drawableDivider;
      View drawableDivider = ViewBindings.findChildViewById(rootView, id);
      if (drawableDivider == null) {
        break missingId;
      }

      id = R.id.drawableDivider1;
      View drawableDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (drawableDivider1 == null) {
        break missingId;
      }

      id = R.id.language;
      MaterialTextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.questions;
      MaterialTextView questions = ViewBindings.findChildViewById(rootView, id);
      if (questions == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even when all five
      // children were found.
      return new LayoutProfileUnauthorizedBinding((ConstraintLayout) rootView, contactUs,
          drawableDivider, drawableDivider1, language, questions);
    }
    // id holds the failed lookup's id at this point, and getResourceName yields the name used in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
