/*
 * Binds the save-button layout's button and progress indicator after the layout has been inflated
 * straight into a required parent. inflate adds the layout's views to that parent and then calls
 * bind on the parent itself. So the binding's root is the parent, not a view from the layout. bind
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;

public final class LayoutSaveButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CircularProgressIndicator progress;

  private LayoutSaveButtonBinding(@NonNull View rootView, @NonNull MaterialButton button,
      @NonNull CircularProgressIndicator progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout is only ever inflated into a parent, so a null parent is refused up front with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent. The returned view is not kept, and bind searches parent,
    // so getRoot returns that parent.
    inflater.inflate(R.layout.layout_save_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutSaveButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // rootView stays a plain View with no cast, so any container holding both IDs can be bound.
      return new LayoutSaveButtonBinding(rootView, button, progress);
    }
    // id still holds the ID whose lookup failed, button first and then progress, and that is the
    // one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
