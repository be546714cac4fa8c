/*
 * Binds layout_counter_view into a parent the caller supplies. inflate attaches the layout's views
 * directly to that parent and binds the parent itself as root, so the root is kept as a plain View
 * and never cast. bind looks up the count text, then the decrement button, then the increment
 * button. The first one missing causes a NullPointerException naming its resource.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class LayoutCounterViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final MaterialButton decrementButton;

  @NonNull
  public final MaterialButton incrementButton;

  private LayoutCounterViewBinding(@NonNull View rootView, @NonNull TextView count,
      @NonNull MaterialButton decrementButton, @NonNull MaterialButton incrementButton) {
    this.rootView = rootView;
    this.count = count;
    this.decrementButton = decrementButton;
    this.incrementButton = incrementButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCounterViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is rejected before inflation because it both receives the inflated views and
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the content to the parent, so its return value is not needed.
    // bind then searches everything the parent contains after inflation.
    inflater.inflate(R.layout.layout_counter_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCounterViewBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.decrementButton;
      MaterialButton decrementButton = ViewBindings.findChildViewById(rootView, id);
      if (decrementButton == null) {
        break missingId;
      }

      id = R.id.incrementButton;
      MaterialButton incrementButton = ViewBindings.findChildViewById(rootView, id);
      if (incrementButton == null) {
        break missingId;
      }

      // No cast is needed because this binding stores its root as a plain View.
      return new LayoutCounterViewBinding(rootView, count, decrementButton, incrementButton);
    }
    // For example, if count is found and decrementButton is missing, the message names
    // decrementButton and incrementButton is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
