/*
 * Wraps the item_profile_policy layout, whose root is a single MaterialTextView, in a typed
 * holder. Both inflate overloads build the view and pass it to bind, and bind can also wrap a view
 * that was inflated elsewhere.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.selmevo.feature_user_impl.R;

public final class ItemProfilePolicyBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  @NonNull
  public final MaterialTextView btnProfilePolicy;

  private ItemProfilePolicyBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView btnProfilePolicy) {
    this.rootView = rootView;
    this.btnProfilePolicy = btnProfilePolicy;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View the layout's own root instead of the parent, while a
    // non-null parent still supplies layout params. Attaching is then done by hand below, so
    // attachToParent=true needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_profile_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePolicyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to look up, so the root itself is cast. A view that is not a
    // MaterialTextView throws ClassCastException here.
    MaterialTextView btnProfilePolicy = (MaterialTextView) rootView;

    return new ItemProfilePolicyBinding((MaterialTextView) rootView, btnProfilePolicy);
  }
}
