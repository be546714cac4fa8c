/*
 * Binds the error message layout, a ConstraintLayout with a back button, a divider, a title and
 * two MaterialTextViews, to typed fields. Both inflate paths call bind, which finds the five
 * children by id in a fixed order. bind throws a NullPointerException naming the first one
 * missing, so a returned binding always has every field set.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentErrorMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * dividerFirst is typed as plain View, so any view class under that id passes without a cast
   * failure.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final MaterialTextView tvDelete;

  @NonNull
  public final TextView tvErrorMessageTitle;

  @NonNull
  public final MaterialTextView tvRepeat;

  private FragmentErrorMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull View dividerFirst,
      @NonNull MaterialTextView tvDelete, @NonNull TextView tvErrorMessageTitle,
      @NonNull MaterialTextView tvRepeat) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dividerFirst = dividerFirst;
    this.tvDelete = tvDelete;
    this.tvErrorMessageTitle = tvErrorMessageTitle;
    this.tvRepeat = tvRepeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentErrorMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_error_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentErrorMessageBinding bind(@NonNull View rootView) {
    // The label lets a failed lookup jump straight to the error path while id still holds the
    // missing view's id.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      MaterialTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvErrorMessageTitle;
      TextView tvErrorMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessageTitle == null) {
        break missingId;
      }

      id = R.id.tvRepeat;
      MaterialTextView tvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeat == null) {
        break missingId;
      }

      // The cast to ConstraintLayout holds only if rootView is this layout's root; otherwise it
      // throws a ClassCastException.
      return new FragmentErrorMessageBinding((ConstraintLayout) rootView, btnBack, dividerFirst,
          tvDelete, tvErrorMessageTitle, tvRepeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
