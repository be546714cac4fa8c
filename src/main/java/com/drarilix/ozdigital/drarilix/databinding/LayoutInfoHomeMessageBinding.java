/*
 * Binds layout_info_home_message, a ConstraintLayout root that holds a content text, an image
 * named dude and a title text. inflate builds the layout detached, adds it to a parent if asked,
 * and calls bind. bind looks up content, dude and tvTitleMessage in that order, and stops at the
 * first missing one with a NullPointerException naming its id. Only after all three are found is
 * the root cast to ConstraintLayout.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class LayoutInfoHomeMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView dude;

  @NonNull
  public final TextView tvTitleMessage;

  private LayoutInfoHomeMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView content, @NonNull ImageView dude, @NonNull TextView tvTitleMessage) {
    this.rootView = rootView;
    this.content = content;
    this.dude = dude;
    this.tvTitleMessage = tvTitleMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInfoHomeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInfoHomeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_info_home_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInfoHomeMessageBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // content is checked first, so if both content and tvTitleMessage are missing, the message
      // names content.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dude;
      ImageView dude = ViewBindings.findChildViewById(rootView, id);
      if (dude == null) {
        break missingId;
      }

      id = R.id.tvTitleMessage;
      TextView tvTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMessage == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type throws ClassCastException
      // only once all three children exist.
      return new LayoutInfoHomeMessageBinding((ConstraintLayout) rootView, content, dude,
          tvTitleMessage);
    }
    // getResourceName turns the stored int id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
