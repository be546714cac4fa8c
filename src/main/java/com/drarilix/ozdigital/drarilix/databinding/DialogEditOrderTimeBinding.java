/*
 * Inflates dialog_edit_order_time and binds its two MaterialButtons under a LinearLayout root.
 * bind checks buttonSoon before buttonAtTime and throws a NullPointerException naming the first
 * missing one, so a returned binding always holds both buttons.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binds dialog_edit_order_time: the two delivery-time choices, soon and at a time.
 */
public final class DialogEditOrderTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonSoon;

  @NonNull
  public final MaterialButton buttonAtTime;

  /**
   * Private: instances come only from bind, after every lookup has succeeded.
   */
  private DialogEditOrderTimeBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonSoon, @NonNull MaterialButton buttonAtTime) {
    this.rootView = rootView;
    this.buttonSoon = buttonSoon;
    this.buttonAtTime = buttonAtTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditOrderTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditOrderTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching is a separate addView step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_edit_order_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditOrderTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonSoon;
      MaterialButton buttonSoon = ViewBindings.findChildViewById(rootView, id);
      if (buttonSoon == null) {
        break missingId;
      }

      // Setting id before the lookup means a break here reports buttonAtTime, even though
      // buttonSoon was already found.
      id = R.id.buttonAtTime;
      MaterialButton buttonAtTime = ViewBindings.findChildViewById(rootView, id);
      if (buttonAtTime == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws ClassCastException.
      return new DialogEditOrderTimeBinding((LinearLayout) rootView, buttonSoon, buttonAtTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
