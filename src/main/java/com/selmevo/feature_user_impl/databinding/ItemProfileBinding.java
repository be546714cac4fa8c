/*
 * Binds a profile list item whose entire layout is one TextView. The root is the only view held,
 * and getRoot returns it typed as TextView so text can be set without a cast.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmevo.feature_user_impl.R;

/**
 * Binding for a layout whose root is a single TextView, so no child lookups are needed.
 */
public final class ItemProfileBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemProfileBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileBinding bind(@NonNull View rootView) {
    // The cast below would let null through and wrap it in a binding, so null is refused
    // explicitly here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout whose root is not a TextView fails here with ClassCastException.
    return new ItemProfileBinding((TextView) rootView);
  }
}
