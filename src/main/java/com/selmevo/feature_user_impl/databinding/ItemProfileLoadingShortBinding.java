/*
 * Wraps the short loading placeholder layout, whose only element is a plain View. No ids are
 * looked up, so the only failure bind can report is a null root.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selmevo.feature_user_impl.R;

/**
 * Binding for a layout whose root is a plain placeholder View.
 */
public final class ItemProfileLoadingShortBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ItemProfileLoadingShortBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLoadingShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLoadingShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns this layout's root; attaching is then done
    // with parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_profile_loading_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLoadingShortBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The View cast always succeeds for a non-null root.
    return new ItemProfileLoadingShortBinding((View) rootView);
  }
}
