/*
 * Wraps the layout_action_items_divider layout, which has no child views that the binding keeps,
 * so the binding holds only the root. inflate builds the view detached, adds it to the parent if
 * asked, and passes it to bind.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarilix.ozdigital.drarilix.R;

public final class LayoutActionItemsDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private LayoutActionItemsDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActionItemsDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActionItemsDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout parameters without adding the view. The
    // add happens explicitly below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_action_items_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActionItemsDividerBinding bind(@NonNull View rootView) {
    // With no child lookups to reject a bad root, this check is the only guard against a null
    // view.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutActionItemsDividerBinding(rootView);
  }
}
