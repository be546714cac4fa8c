/*
 * Binds the view_chat_message_input layout, rooted at a MaterialCardView, to its two Material
 * buttons and its text input field. Both inflate overloads inflate the layout and pass the root to
 * bind. bind finds the three children by id and builds the binding only when all of them are
 * present. If one is missing, bind throws a NullPointerException that names the first missing id.
 */
package com.selmevo.design_assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.selmevo.design_assets.R;

public final class ViewChatMessageInputBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton buttonAttach;

  @NonNull
  public final MaterialButton buttonSend;

  @NonNull
  public final TextInputEditText inputEdit;

  private ViewChatMessageInputBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton buttonAttach, @NonNull MaterialButton buttonSend,
      @NonNull TextInputEditText inputEdit) {
    this.rootView = rootView;
    this.buttonAttach = buttonAttach;
    this.buttonSend = buttonSend;
    this.inputEdit = inputEdit;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the card get matching layout params, and keeping attach false makes
    // the inflater return the card itself instead of the parent.
    View root = inflater.inflate(R.layout.view_chat_message_input, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageInputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is button_attach, button_send, input_edit, and id keeps the value of the failed
    // lookup; if neither button is present, button_attach is the one named.
    missingId: {
      id = R.id.button_attach;
      MaterialButton buttonAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttach == null) {
        break missingId;
      }

      id = R.id.button_send;
      MaterialButton buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.input_edit;
      TextInputEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, so a root that is not a
      // MaterialCardView fails with ClassCastException rather than with the missing-id message.
      return new ViewChatMessageInputBinding((MaterialCardView) rootView, buttonAttach, buttonSend,
          inputEdit);
    }
    // getResourceName turns the id into a name ending in id/ plus the entry, such as
    // id/input_edit, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
