/*
 * Holds typed references to the views of one inflated layout so callers need no findViewById calls
 * of their own. Both inflate overloads inflate the layout resource and hand the result to bind.
 * bind looks up each required child id in turn and builds the binding only when all six are
 * present. The constructor is private, so every instance comes out of bind, and the fields are
 * final, so a fresh binding is needed whenever the layout is inflated again.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmevo.feature_user_impl.authorization.authorization.presentation.button.AuthButton;
import com.selmevo.feature_user_impl.R;

/**
 * Binding for the phone entry screen: close button, phone field, captcha page, agreement text and the get-code button.
 */
public final class FragmentAuthorizationBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot; bind casts the given view to LinearLayout,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final AuthButton getCodeButton;

  @NonNull
  public final TextInputEditText numberEdit;

  @NonNull
  public final TextInputLayout numberLayout;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final WebView webviewCaptcha;

  private FragmentAuthorizationBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull AuthButton getCodeButton, @NonNull TextInputEditText numberEdit, @NonNull TextInputLayout numberLayout, @NonNull TextView userAgreement, @NonNull WebView webviewCaptcha) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.getCodeButton = getCodeButton;
    this.numberEdit = numberEdit;
    this.numberLayout = numberLayout;
    this.userAgreement = userAgreement;
    this.webviewCaptcha = webviewCaptcha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form when the future container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root rather than the parent, and
    // bind always gets the root; attachToParent true needs a non-null parent, since parent.addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.fragment_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // sought. For example, with no number_edit view the message names that resource, and the later
    // ids are never checked.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.get_code_button;
      AuthButton getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = R.id.number_edit;
      TextInputEditText numberEdit = ViewBindings.findChildViewById(rootView, id);
      if (numberEdit == null) {
        break missingId;
      }

      id = R.id.number_layout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.webview_captcha;
      WebView webviewCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (webviewCaptcha == null) {
        break missingId;
      }

      return new FragmentAuthorizationBinding((LinearLayout) rootView, closeButton, getCodeButton, numberEdit, numberLayout, userAgreement, webviewCaptcha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
