/*
 * Binds the item_chat_user_message layout, rooted at a LinearLayout, exposing six of its child
 * views as final typed fields. Both inflate overloads inflate the layout and delegate to bind, and
 * bind can also wrap a view inflated elsewhere from the same layout. bind checks every required
 * child id before it constructs the binding, so an instance exists only when all fields are
 * non-null, as their @NonNull annotations promise. A missing child stops the process with a
 * NullPointerException that names its resource id.
 */
package com.selmevo.design_assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.design_assets.R;

public final class ItemChatUserMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatErrorMessage;

  @NonNull
  public final ImageView chatStatus;

  @NonNull
  public final ProgressBar chatStatusProgress;

  @NonNull
  public final TextView chatText;

  @NonNull
  public final TextView chatTime;

  @NonNull
  public final ConstraintLayout chatUserRoot;

  private ItemChatUserMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatErrorMessage, @NonNull ImageView chatStatus,
      @NonNull ProgressBar chatStatusProgress, @NonNull TextView chatText,
      @NonNull TextView chatTime, @NonNull ConstraintLayout chatUserRoot) {
    this.rootView = rootView;
    this.chatErrorMessage = chatErrorMessage;
    this.chatStatus = chatStatus;
    this.chatStatusProgress = chatStatusProgress;
    this.chatText = chatText;
    this.chatTime = chatTime;
    this.chatUserRoot = chatUserRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params; the caller adds it to a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false in this call so that the inflater returns the root itself;
    // the parent is still passed so the root's layout params fit it.
    View root = inflater.inflate(R.layout.item_chat_user_message, parent, false);
    if (attachToParent) {
      // Callers must supply a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order chat_error_message, chat_status, chat_status_progress, chat_text,
    // chat_time, chat_user_root, and the first null breaks out with id still holding that child's
    // id; if only chat_time and chat_user_root are missing, chat_time is the one reported.
    missingId: {
      id = R.id.chat_error_message;
      TextView chatErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorMessage == null) {
        break missingId;
      }

      id = R.id.chat_status;
      ImageView chatStatus = ViewBindings.findChildViewById(rootView, id);
      if (chatStatus == null) {
        break missingId;
      }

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

      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.chat_user_root;
      ConstraintLayout chatUserRoot = ViewBindings.findChildViewById(rootView, id);
      if (chatUserRoot == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a root that is not a
      // LinearLayout raises ClassCastException instead of the missing-id error.
      return new ItemChatUserMessageBinding((LinearLayout) rootView, chatErrorMessage, chatStatus,
          chatStatusProgress, chatText, chatTime, chatUserRoot);
    }
    // getResourceName gives the full name, ending in id/ followed by the entry, which makes the
    // exception message point to the exact view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
