/*
 * Binds the item_profile_language layout, whose root is itself the MaterialTextView, so no child
 * lookup is needed. inflate feeds the inflated root to bind, which checks it for null and stores
 * the same object in both fields.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemProfileLanguageBinding implements ViewBinding {
  @NonNull
  private final MaterialTextView rootView;

  /**
   * The same object as rootView, since the layout's root doubles as the language button.
   */
  @NonNull
  public final MaterialTextView btnLanguage;

  private ItemProfileLanguageBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView btnLanguage) {
    this.rootView = rootView;
    this.btnLanguage = btnLanguage;
  }

  @Override
  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_profile_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileLanguageBinding bind(@NonNull View rootView) {
    // There is no child lookup here that could fail first, so a null root is rejected explicitly.
    // The message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a MaterialTextView.
    MaterialTextView btnLanguage = (MaterialTextView) rootView;

    return new ItemProfileLanguageBinding((MaterialTextView) rootView, btnLanguage);
  }
}
