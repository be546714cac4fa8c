/*
 * Wraps layout_profile_authorized, a ConstraintLayout holding four MaterialTextViews: address,
 * history, my_data and points. inflate builds the view and calls bind. bind finds each child by id
 * in that fixed order, then casts the root. The first absent child stops binding with a
 * NullPointerException that carries that child's resource name, so a partial holder is never
 * returned.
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

public final class LayoutProfileAuthorizedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four text fields below are all direct lookups by id, and each is non-null once
   * construction succeeds.
   */
  @NonNull
  public final MaterialTextView address;

  @NonNull
  public final MaterialTextView history;

  @NonNull
  public final MaterialTextView myData;

  @NonNull
  public final MaterialTextView points;

  private LayoutProfileAuthorizedBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView address, @NonNull MaterialTextView history,
      @NonNull MaterialTextView myData, @NonNull MaterialTextView points) {
    this.rootView = rootView;
    this.address = address;
    this.history = history;
    this.myData = myData;
    this.points = points;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflate time. Attaching happens afterwards when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_profile_authorized, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileAuthorizedBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run address, history, my_data, points. With history and points both missing, the
      // message names history, because the break happens at the first failure.
      id = R.id.address;
      MaterialTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.history;
      MaterialTextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      // The resource id my_data is stored in the field myData.
      id = R.id.my_data;
      MaterialTextView myData = ViewBindings.findChildViewById(rootView, id);
      if (myData == null) {
        break missingId;
      }

      id = R.id.points;
      MaterialTextView points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after all four children are found. A root of
      // another type throws ClassCastException.
      return new LayoutProfileAuthorizedBinding((ConstraintLayout) rootView, address, history,
          myData, points);
    }
    // id was last set to the failed lookup's id, which getResourceName turns into the name shown
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
