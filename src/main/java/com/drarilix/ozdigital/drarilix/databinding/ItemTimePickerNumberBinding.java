/*
 * Binds the item_time_picker_number layout, a FrameLayout root holding one TextView, tvTimeNumber.
 * inflate creates the views and calls bind. bind finds tvTimeNumber by id below the root and
 * returns a holder with both views, throwing a NullPointerException named after the id if it is
 * absent.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemTimePickerNumberBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTimeNumber;

  private ItemTimePickerNumberBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTimeNumber) {
    this.rootView = rootView;
    this.tvTimeNumber = tvTimeNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimePickerNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the view gets no LayoutParams from a parent, so a container that
    // adds it later supplies its own defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimePickerNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_time_picker_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimePickerNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.tvTimeNumber;
      // Yields null, and so the exception below, when no view under the root has this id.
      TextView tvTimeNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumber == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root; another type throws ClassCastException.
      return new ItemTimePickerNumberBinding((FrameLayout) rootView, tvTimeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
