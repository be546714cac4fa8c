/*
 * Binds layout_info_message, a LinearLayoutCompat root that holds an AppCompat image and an
 * AppCompat text label. inflate builds the layout detached, adds it to a parent if asked, and
 * passes the root to bind. bind looks up the image and then the label. It throws a
 * NullPointerException naming the first id it cannot find, and casts the root only once both
 * children are present.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class LayoutInfoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivInfoMessageImage;

  @NonNull
  public final AppCompatTextView label;

  private LayoutInfoMessageBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivInfoMessageImage, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.ivInfoMessageImage = ivInfoMessageImage;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_info_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoMessageBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // The image is looked up first, so a layout missing both children reports
      // ivInfoMessageImage, and label is not checked.
      id = R.id.ivInfoMessageImage;
      AppCompatImageView ivInfoMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoMessageImage == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat; any other type throws ClassCastException here,
      // after both lookups succeed.
      return new LayoutInfoMessageBinding((LinearLayoutCompat) rootView, ivInfoMessageImage, label);
    }
    // id holds the id that failed, and getResourceName converts it to a full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
