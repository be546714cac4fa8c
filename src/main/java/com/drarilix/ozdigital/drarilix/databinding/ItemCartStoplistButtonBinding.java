/*
 * Binds item_cart_stoplist_button, a ConstraintLayout root with a single MaterialButton, okButton.
 * inflate builds the view tree and hands it to bind. bind finds the button or throws a
 * NullPointerException naming its id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of item_cart_stoplist_button.
 */
public final class ItemCartStoplistButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton okButton;

  /**
   * Called only by bind, once okButton has been found.
   */
  private ItemCartStoplistButtonBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton okButton) {
    this.rootView = rootView;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartStoplistButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves attaching to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartStoplistButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the root itself; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cart_stoplist_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartStoplistButtonBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.okButton;
      // The result is null when no view under rootView has this id, which leads to the break.
      MaterialButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      // A root other than ConstraintLayout throws ClassCastException here.
      return new ItemCartStoplistButtonBinding((ConstraintLayout) rootView, okButton);
    }
    // Only okButton can fail, so the message always ends in id/okButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
