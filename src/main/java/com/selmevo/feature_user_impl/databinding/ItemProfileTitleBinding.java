/*
 * Wraps the item_profile_title layout, a LinearLayout holding the phone and title TextViews.
 * inflate builds the view tree and hands it to bind. bind looks up each required child by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_user_impl.R;

public final class ItemProfileTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView phone;

  @NonNull
  public final TextView title;

  private ItemProfileTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView phone,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.phone = phone;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, and the parent is only used for layout
    // params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_profile_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileTitleBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // phone is checked before title. If both are absent, the error names phone.
      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every child has been found. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id error.
      return new ItemProfileTitleBinding((LinearLayout) rootView, phone, title);
    }
    // id still holds the last value assigned, which is the id that was not found. getResourceName
    // turns it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
