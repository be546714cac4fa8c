/*
 * Wraps the empty-state layout of the chat screen: an image plus a title and a subtitle text. It
 * can be inflated on its own, or bound to an existing view, which is how the chat screen binding
 * uses it for its included block. The root is exposed as a public field as well as through
 * getRoot, so rootView and emptyMessagesRoot hold the same object. Only the three children are
 * looked up; a missing one produces an exception naming it.
 */
package com.selmevo.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_chat.R;

public final class LayoutEmptyMessagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same reference as rootView. It comes from casting the root, not from a separate ID lookup,
   * so no missing-ID error can arise for it.
   */
  @NonNull
  public final ConstraintLayout emptyMessagesRoot;

  @NonNull
  public final ImageView ivEmptyMessages;

  @NonNull
  public final TextView tvEmptyMessagesSubTitle;

  @NonNull
  public final TextView tvEmptyMessagesTitle;

  private LayoutEmptyMessagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout emptyMessagesRoot, @NonNull ImageView ivEmptyMessages,
      @NonNull TextView tvEmptyMessagesSubTitle, @NonNull TextView tvEmptyMessagesTitle) {
    this.rootView = rootView;
    this.emptyMessagesRoot = emptyMessagesRoot;
    this.ivEmptyMessages = ivEmptyMessages;
    this.tvEmptyMessagesSubTitle = tvEmptyMessagesSubTitle;
    this.tvEmptyMessagesTitle = tvEmptyMessagesTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created without container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView, because inflating with the attach flag true would return the
    // parent, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.layout_empty_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyMessagesBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // The root is taken as-is, so this step cannot hit the missing-ID path. A root of another
      // class fails this cast with ClassCastException before any child is searched.
      ConstraintLayout emptyMessagesRoot = (ConstraintLayout) rootView;

      // Lookups run image, then subtitle, then title. If both texts are missing, only
      // tvEmptyMessagesSubTitle is named in the exception.
      id = R.id.ivEmptyMessages;
      ImageView ivEmptyMessages = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyMessages == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessagesSubTitle;
      TextView tvEmptyMessagesSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessagesSubTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptyMessagesTitle;
      TextView tvEmptyMessagesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyMessagesTitle == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts yield the same reference that
      // emptyMessagesRoot already holds.
      return new LayoutEmptyMessagesBinding((ConstraintLayout) rootView, emptyMessagesRoot,
          ivEmptyMessages, tvEmptyMessagesSubTitle, tvEmptyMessagesTitle);
    }
    // For example, a missing title yields a message ending in ":id/tvEmptyMessagesTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
