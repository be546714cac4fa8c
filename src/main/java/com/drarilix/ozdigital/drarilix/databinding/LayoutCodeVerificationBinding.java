/*
 * Binds layout_code_verification, a ConstraintLayout root that holds six EditText fields named one
 * to six. The inflate overloads build the layout detached, add it to a parent if asked, and call
 * bind. bind checks the ids in the order five, four, one, six, three, two, and stops at the first
 * one missing with a NullPointerException naming it. The root is cast to ConstraintLayout only
 * after all six fields are found.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class LayoutCodeVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Neither the field order nor the numeric meaning of the names decides which missing field is
   * reported; bind's lookup order does.
   */
  @NonNull
  public final EditText five;

  @NonNull
  public final EditText four;

  @NonNull
  public final EditText one;

  @NonNull
  public final EditText six;

  @NonNull
  public final EditText three;

  @NonNull
  public final EditText two;

  private LayoutCodeVerificationBinding(@NonNull ConstraintLayout rootView, @NonNull EditText five,
      @NonNull EditText four, @NonNull EditText one, @NonNull EditText six, @NonNull EditText three,
      @NonNull EditText two) {
    this.rootView = rootView;
    this.five = five;
    this.four = four;
    this.one = one;
    this.six = six;
    this.three = three;
    this.two = two;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCodeVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCodeVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_code_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCodeVerificationBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      // Because five is checked first, a layout missing both one and five reports five. A layout
      // missing only one and two reports one, since one comes before two in the checks.
      id = R.id.five;
      EditText five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }

      id = R.id.four;
      EditText four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }

      id = R.id.one;
      EditText one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.six;
      EditText six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }

      id = R.id.three;
      EditText three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }

      id = R.id.two;
      EditText two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }

      // The cast comes last, so a missing EditText is reported before any ClassCastException from
      // a root that is not a ConstraintLayout.
      return new LayoutCodeVerificationBinding((ConstraintLayout) rootView, five, four, one, six,
          three, two);
    }
    // getResourceName turns the int id of the first missing field into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
