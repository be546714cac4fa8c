/*
 * Inflates dialog_choice and binds its title, description and two buttons, all AppCompatTextView,
 * under a LinearLayoutCompat root. Both inflate overloads funnel into bind, which checks the four
 * ids in a fixed order and throws a NullPointerException for the first one absent, so a returned
 * binding has every field set.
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

public final class DialogChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView dismissButton;

  @NonNull
  public final AppCompatTextView actionButton;

  private DialogChoiceBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView dismissButton,
      @NonNull AppCompatTextView actionButton) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.description = description;
    this.dismissButton = dismissButton;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means the root gets no parent layout params
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice, parent, false);
    if (attachToParent) {
      // Only runs when asked; a null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The label is left by break as soon as a lookup returns null; id still holds that lookup's
    // id, which the code after the block reports.
    missingId: {
      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.dismissButton;
      AppCompatTextView dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatTextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayoutCompat, otherwise
      // ClassCastException.
      return new DialogChoiceBinding((LinearLayoutCompat) rootView, titleLabel, description, dismissButton, actionButton);
    }
    // Lookup order decides the message: if dismissButton and actionButton are both absent, the
    // break happens at dismissButton, so only that name appears.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
