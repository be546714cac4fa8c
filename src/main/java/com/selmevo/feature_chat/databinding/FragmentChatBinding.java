/*
 * Binds the chat screen layout: a message input, a message list, a toolbar, a progress indicator
 * and an included empty-state block. The empty-state block is wrapped in its own
 * LayoutEmptyMessagesBinding. Inflation always ends in bind, which resolves each child by ID in
 * field order and throws, naming the first one missing. The nested block is bound as soon as it is
 * found, so a fault inside it surfaces before the later views are checked.
 */
package com.selmevo.feature_chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.design_assets.ChatMessageInputView;
import com.selmevo.feature_chat.R;

public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatMessageInputView inputMessage;

  /**
   * A nested binding rather than a raw view; its own fields reach the image and text views inside
   * the included block.
   */
  @NonNull
  public final LayoutEmptyMessagesBinding layoutEmptyMessages;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final RecyclerView recyclerMessages;

  @NonNull
  public final Toolbar toolbar;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatMessageInputView inputMessage,
      @NonNull LayoutEmptyMessagesBinding layoutEmptyMessages,
      @NonNull ProgressBar progressIndicator, @NonNull RecyclerView recyclerMessages,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.inputMessage = inputMessage;
    this.layoutEmptyMessages = layoutEmptyMessages;
    this.progressIndicator = progressIndicator;
    this.recyclerMessages = recyclerMessages;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false even when a parent is given, so the inflater returns the layout
    // root and not the parent. Attaching, when requested, is done by addView.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // A break jumps to the error path after the block. The success path returns from inside the
    // block, so the code after it runs only when a view is missing.
    missingId: {
      // Resource IDs here partly use underscores (input_message), while field names are camelCase.
      // Renaming an ID in the layout means this lookup must change with it.
      id = R.id.input_message;
      ChatMessageInputView inputMessage = ViewBindings.findChildViewById(rootView, id);
      if (inputMessage == null) {
        break missingId;
      }

      id = R.id.layoutEmptyMessages;
      View layoutEmptyMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyMessages == null) {
        break missingId;
      }
      // The included view must itself be a ConstraintLayout that holds the image and both text
      // views. If any of them is missing, LayoutEmptyMessagesBinding.bind throws its own exception
      // naming the nested ID, and the progress_indicator check is never reached.
      LayoutEmptyMessagesBinding binding_layoutEmptyMessages = LayoutEmptyMessagesBinding.bind(layoutEmptyMessages);

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_messages;
      RecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException, not the missing-view exception, if the root is
      // another class.
      return new FragmentChatBinding((ConstraintLayout) rootView, inputMessage,
          binding_layoutEmptyMessages, progressIndicator, recyclerMessages, toolbar);
    }
    // Reached only through a break, so id is the ID whose lookup returned null, such as toolbar
    // when the other four were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
