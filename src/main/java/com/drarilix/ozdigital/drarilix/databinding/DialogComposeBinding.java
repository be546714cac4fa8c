/*
 * Inflates dialog_compose and binds its one ComposeView, returning the FrameLayout root with it or
 * throwing a NullPointerException that names composeDialogView when it is absent.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binds dialog_compose: a single ComposeView that holds the dialog content.
 */
public final class DialogComposeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up under the root by R.id.composeDialogView; bind never returns without it.
   */
  @NonNull
  public final ComposeView composeDialogView;

  private DialogComposeBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composeDialogView) {
    this.rootView = rootView;
    this.composeDialogView = composeDialogView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only provides layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.composeDialogView;
      ComposeView composeDialogView = ViewBindings.findChildViewById(rootView, id);
      if (composeDialogView == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogComposeBinding((FrameLayout) rootView, composeDialogView);
    }
    // Only reached by break, so id is R.id.composeDialogView and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
