/*
 * Binds the item_chat_user_photo layout, rooted at a LinearLayout, exposing nine of its child
 * views as final typed fields, among them the image view, its overlay view and a nested
 * LinearLayout. The inflate overloads build the view tree and pass the root to bind. bind resolves
 * every child by id in a fixed order and creates the binding only when all of them are found. If
 * any child is missing, bind throws a NullPointerException naming the first id it could not find,
 * so a binding that exists never holds a null field.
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

public final class ItemChatUserPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chatErrorMessage;

  @NonNull
  public final ImageView chatImage;

  /**
   * Declared as a plain View, so whatever view class carries chat_image_fade in the layout is
   * accepted without a cast.
   */
  @NonNull
  public final View chatImageFade;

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

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView even though
   * both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout system;

  private ItemChatUserPhotoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView chatErrorMessage, @NonNull ImageView chatImage,
      @NonNull View chatImageFade, @NonNull ImageView chatStatus,
      @NonNull ProgressBar chatStatusProgress, @NonNull TextView chatText,
      @NonNull TextView chatTime, @NonNull ConstraintLayout chatUserRoot,
      @NonNull LinearLayout system) {
    this.rootView = rootView;
    this.chatErrorMessage = chatErrorMessage;
    this.chatImage = chatImage;
    this.chatImageFade = chatImageFade;
    this.chatStatus = chatStatus;
    this.chatStatusProgress = chatStatusProgress;
    this.chatText = chatText;
    this.chatTime = chatTime;
    this.chatUserRoot = chatUserRoot;
    this.system = system;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatUserPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller is responsible for adding the root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatUserPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params suited to that parent
    // while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_chat_user_photo, parent, false);
    if (attachToParent) {
      // A parent must be supplied when attachToParent is true, since it is used here without a
      // null check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatUserPhotoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The nine lookups run in the order their fields are declared and stop at the first null,
    // leaving id on that child; if chat_image and system are both absent, only chat_image is
    // reported.
    missingId: {
      id = R.id.chat_error_message;
      TextView chatErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (chatErrorMessage == null) {
        break missingId;
      }

      id = R.id.chat_image;
      ImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_image_fade;
      // As with every lookup here, a null result means no view under the root carries this id.
      View chatImageFade = ViewBindings.findChildViewById(rootView, id);
      if (chatImageFade == null) {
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

      id = R.id.system;
      LinearLayout system = ViewBindings.findChildViewById(rootView, id);
      if (system == null) {
        break missingId;
      }

      // The root is cast only after all nine children are found, so a root that is not a
      // LinearLayout fails here with ClassCastException.
      return new ItemChatUserPhotoBinding((LinearLayout) rootView, chatErrorMessage, chatImage,
          chatImageFade, chatStatus, chatStatusProgress, chatText, chatTime, chatUserRoot, system);
    }
    // The numeric id becomes a name ending in id/ plus the entry, such as id/system, which makes
    // the failing view easy to find in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
