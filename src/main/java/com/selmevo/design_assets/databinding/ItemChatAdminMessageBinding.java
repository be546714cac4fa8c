/*
 * Binds the item_chat_admin_message layout, whose root is a FrameLayout, to typed final fields so
 * callers can reach its child views without their own lookups. Either inflate overload builds the
 * view tree and hands the root to bind. bind looks up the five child views by id in a fixed order
 * and builds the binding only when every one is found; otherwise it throws, naming the first id it
 * could not find. Once built, the binding never changes, so all of its fields stay non-null.
 */
package com.selmevo.design_assets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.design_assets.R;

public final class ItemChatAdminMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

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

  private ItemChatAdminMessageBinding(@NonNull FrameLayout rootView, @NonNull ImageView chatStatus,
      @NonNull ProgressBar chatStatusProgress, @NonNull TextView chatText,
      @NonNull TextView chatTime, @NonNull ConstraintLayout chatUserRoot) {
    this.rootView = rootView;
    this.chatStatus = chatStatus;
    this.chatStatusProgress = chatStatusProgress;
    this.chatText = chatText;
    this.chatTime = chatTime;
    this.chatUserRoot = chatUserRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAdminMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAdminMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params for the root, but attaching is
    // done by hand because inflating with attach set to true would return the parent instead of
    // the root that bind needs.
    View root = inflater.inflate(R.layout.item_chat_admin_message, parent, false);
    if (attachToParent) {
      // Callers must pass a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAdminMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it runs, so after a break id holds the first missing id in the
    // order chat_status, chat_status_progress, chat_text, chat_time, chat_user_root; if chat_text
    // and chat_time are both absent, chat_text is reported.
    missingId: {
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

      // The cast comes only after all lookups succeed, so a root that is not a FrameLayout fails
      // here with ClassCastException rather than with the missing-id message.
      return new ItemChatAdminMessageBinding((FrameLayout) rootView, chatStatus, chatStatusProgress,
          chatText, chatTime, chatUserRoot);
    }
    // Turns the numeric id into its full resource name of the form package:id/entry, so the
    // message ends in something like id/chat_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
