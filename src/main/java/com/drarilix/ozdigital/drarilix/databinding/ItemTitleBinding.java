/*
 * Wraps the item_title layout, whose root is a TextView with no child views to bind, so the holder
 * keeps only that root.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemTitleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies LayoutParams. The root is added to it only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds; without it, a binding with a null root could be
    // created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemTitleBinding((TextView) rootView);
  }
}
