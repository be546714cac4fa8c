/*
 * Binds a server error item, with an image, a title, a description, a text for phone numbers and a
 * button labelled by ID as opening home. inflate builds the view tree and passes the root to bind.
 * bind looks up five children by ID in field order and throws, naming the first one missing, so a
 * returned binding has every field set. The root must be a ConstraintLayout; no other root class
 * is accepted.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.selmevo.feature_order_impl.R;

public final class ItemErrorServerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnOpenHome;

  @NonNull
  public final AppCompatImageView ivErrorServer;

  @NonNull
  public final AppCompatTextView tvErrorServerDescription;

  /**
   * A separate text view from the description; bind requires it even if a screen leaves it empty.
   */
  @NonNull
  public final AppCompatTextView tvErrorServerPhones;

  @NonNull
  public final AppCompatTextView tvErrorTitle;

  private ItemErrorServerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnOpenHome, @NonNull AppCompatImageView ivErrorServer,
      @NonNull AppCompatTextView tvErrorServerDescription,
      @NonNull AppCompatTextView tvErrorServerPhones, @NonNull AppCompatTextView tvErrorTitle) {
    this.rootView = rootView;
    this.btnOpenHome = btnOpenHome;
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
    // A null parent means no container layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemErrorServerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView. Inflating with the attach flag true would return the parent
    // instead of the item root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.item_error_server, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemErrorServerBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // A break jumps past the return to the error path; on success the method returns inside the
    // block.
    missingId: {
      // The order of checks is btnOpenHome, ivErrorServer, tvErrorServerDescription,
      // tvErrorServerPhones, tvErrorTitle; only the first one missing is reported.
      id = R.id.btnOpenHome;
      MaterialButton btnOpenHome = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenHome == null) {
        break missingId;
      }

      id = R.id.ivErrorServer;
      AppCompatImageView ivErrorServer = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorServer == null) {
        break missingId;
      }

      id = R.id.tvErrorServerDescription;
      // The result is assigned as AppCompatTextView, so a plain view of another class under this
      // ID throws ClassCastException rather than the missing-view message.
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

      // The root is cast here, after all five children were found, so a wrongly typed root fails
      // only once the children are all present.
      return new ItemErrorServerBinding((ConstraintLayout) rootView, btnOpenHome, ivErrorServer,
          tvErrorServerDescription, tvErrorServerPhones, tvErrorTitle);
    }
    // If both tvErrorServerPhones and tvErrorTitle are missing, only the first is named, with a
    // message ending in ":id/tvErrorServerPhones".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
