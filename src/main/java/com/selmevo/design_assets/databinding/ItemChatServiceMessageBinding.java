/*
 * Binds the item_chat_service_message layout, a FrameLayout root holding a progress bar and a text
 * view, to typed final fields. The inflate overloads build the tree and pass the root to bind,
 * which resolves both children by id. If either child is missing, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package com.selmevo.design_assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.design_assets.R;

public final class ItemChatServiceMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar chatStatusProgress;

  @NonNull
  public final TextView chatText;

  private ItemChatServiceMessageBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar chatStatusProgress, @NonNull TextView chatText) {
    this.rootView = rootView;
    this.chatStatusProgress = chatStatusProgress;
    this.chatText = chatText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatServiceMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root take layout params from it, while attaching by hand keeps
    // the inflated root, not the parent, as the value handed to bind.
    View root = inflater.inflate(R.layout.item_chat_service_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, so a parent is required in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatServiceMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // chat_status_progress is checked before chat_text, so when both are missing the message names
    // chat_status_progress.
    missingId: {
      id = R.id.chat_status_progress;
      ProgressBar chatStatusProgress = ViewBindings.findChildViewById(rootView, id);
      if (chatStatusProgress == null) {
        break missingId;
      }

      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // A root of any type other than FrameLayout passes both lookups and then fails on this cast
      // with ClassCastException.
      return new ItemChatServiceMessageBinding((FrameLayout) rootView, chatStatusProgress,
          chatText);
    }
    // The resource name is looked up only on the failure path, so a successful bind never calls
    // getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
