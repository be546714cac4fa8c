/*
 * Wraps the item_subcategory layout, whose root is a single TextView; bind casts the inflated root
 * and exposes it both as the root and as title.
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
public final class ItemSubcategoryBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private ItemSubcategoryBinding(@NonNull TextView rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubcategoryBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what rejects a null view before a binding
    // with null fields could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // title and rootView are the same TextView, so setting title's text changes the whole item
    // view.
    TextView title = (TextView) rootView;

    return new ItemSubcategoryBinding((TextView) rootView, title);
  }
}
