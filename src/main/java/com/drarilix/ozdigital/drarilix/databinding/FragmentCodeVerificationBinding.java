/*
 * Binds the code-verification layout into a holder with its back button, an image view, error and
 * title text views, a CodeVerificationButton, and a nested LayoutCodeVerificationBinding for the
 * smsCodeInputLayout view. inflate reads fragment_code_verification and calls bind. bind looks up
 * each child by id and throws a NullPointerException naming the first missing one. Unlike the
 * other fields, layout is not looked up: it is the root itself.
 */
package com.drarilix.ozdigital.drarilix.databinding;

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

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.codeverification.CodeVerificationButton;

public final class FragmentCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView dude;

  @NonNull
  public final TextView error;

  @NonNull
  public final CodeVerificationButton getCodeButton;

  /**
   * This is not a separate child: bind fills it with the root itself, so layout and getRoot()
   * return the same object.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A nested binding rather than a view. It is built by LayoutCodeVerificationBinding.bind on the
   * view found under smsCodeInputLayout, and that view's children are reached through it.
   */
  @NonNull
  public final LayoutCodeVerificationBinding smsCodeInputLayout;

  @NonNull
  public final TextView title;

  private FragmentCodeVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backButton, @NonNull ImageView dude, @NonNull TextView error,
      @NonNull CodeVerificationButton getCodeButton, @NonNull ConstraintLayout layout,
      @NonNull LayoutCodeVerificationBinding smsCodeInputLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.dude = dude;
    this.error = error;
    this.getCodeButton = getCodeButton;
    this.layout = layout;
    this.smsCodeInputLayout = smsCodeInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCodeVerificationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id whose view is missing.
    missingId: {
      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.dude;
      ImageView dude = ViewBindings.findChildViewById(rootView, id);
      if (dude == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      CodeVerificationButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      // The cast runs here, before the smsCodeInputLayout and title lookups. A root that is not a
      // ConstraintLayout fails with a ClassCastException even if those ids are also missing.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.smsCodeInputLayout;
      View smsCodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (smsCodeInputLayout == null) {
        break missingId;
      }
      // The lookup above only finds the container view, and its inner views are resolved by the
      // nested bind. id is never set to any of them, so the message below never names an inner
      // view.
      LayoutCodeVerificationBinding binding_smsCodeInputLayout = LayoutCodeVerificationBinding.bind(smsCodeInputLayout);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView and layout are the same object passed twice, once as the root and once as the
      // layout field.
      return new FragmentCodeVerificationBinding((ConstraintLayout) rootView, backButton, dude,
          error, getCodeButton, layout, binding_smsCodeInputLayout, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
