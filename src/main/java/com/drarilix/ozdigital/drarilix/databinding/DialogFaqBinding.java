/*
 * Inflates dialog_faq and binds its title text, message text and accept button, all
 * AppCompatTextView, under a LinearLayoutCompat root. bind checks the three ids in that order and
 * throws a NullPointerException naming the first absent one, so a returned binding holds all
 * three.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class DialogFaqBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView tvDialogTitle;

  @NonNull
  public final AppCompatTextView tvDialogMessage;

  /**
   * The accept control is typed as a text view, not a Button, matching its lookup below.
   */
  @NonNull
  public final AppCompatTextView btnDialogAccept;

  private DialogFaqBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView tvDialogTitle,
      @NonNull AppCompatTextView tvDialogMessage,
      @NonNull AppCompatTextView btnDialogAccept) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.tvDialogMessage = tvDialogMessage;
    this.btnDialogAccept = btnDialogAccept;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so the code after the block can name whichever lookup
      // broke.
      id = R.id.tvDialogTitle;
      AppCompatTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tvDialogMessage;
      AppCompatTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.btnDialogAccept;
      AppCompatTextView btnDialogAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogAccept == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
      return new DialogFaqBinding((LinearLayoutCompat) rootView, tvDialogTitle, tvDialogMessage, btnDialogAccept);
    }
    // Example: with tvDialogMessage absent, bind breaks there and the message names
    // tvDialogMessage; btnDialogAccept is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
