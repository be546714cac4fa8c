/*
 * Binds the item_my_addresses_data layout and gives direct references to its image button and four
 * text views. The two inflate methods build the layout from resources and then call bind. bind can
 * also be used on a view tree inflated elsewhere. It finds each view in a fixed order and builds
 * the object only when all five exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemMyAddressesDataBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton imageBtnMore;

  @NonNull
  public final AppCompatTextView tvAddressItemComment;

  @NonNull
  public final AppCompatTextView tvAddressItemText;

  @NonNull
  public final AppCompatTextView tvAddressItemTitle;

  @NonNull
  public final AppCompatTextView tvAddressSelected;

  private ItemMyAddressesDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton imageBtnMore,
      @NonNull AppCompatTextView tvAddressItemComment,
      @NonNull AppCompatTextView tvAddressItemText,
      @NonNull AppCompatTextView tvAddressItemTitle,
      @NonNull AppCompatTextView tvAddressSelected) {
    this.rootView = rootView;
    this.imageBtnMore = imageBtnMore;
    this.tvAddressItemComment = tvAddressItemComment;
    this.tvAddressItemText = tvAddressItemText;
    this.tvAddressItemTitle = tvAddressItemTitle;
    this.tvAddressSelected = tvAddressSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAddressesDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyAddressesDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView lets the parent's layout params
    // size the root even when it is not attached; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_my_addresses_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAddressesDataBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor call and reaches the error path with id
    // naming the missing view.
    missingId: {
      id = R.id.imageBtnMore;
      AppCompatImageButton imageBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (imageBtnMore == null) {
        break missingId;
      }

      id = R.id.tvAddressItemComment;
      AppCompatTextView tvAddressItemComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressItemComment == null) {
        break missingId;
      }

      id = R.id.tvAddressItemText;
      AppCompatTextView tvAddressItemText = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressItemText == null) {
        break missingId;
      }

      id = R.id.tvAddressItemTitle;
      AppCompatTextView tvAddressItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressItemTitle == null) {
        break missingId;
      }

      // Example: a layout that has every view but tvAddressSelected passes four lookups, then
      // breaks with id equal to R.id.tvAddressSelected, and that name ends the exception message.
      id = R.id.tvAddressSelected;
      AppCompatTextView tvAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSelected == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other type throws ClassCastException.
      return new ItemMyAddressesDataBinding((ConstraintLayout) rootView, imageBtnMore,
          tvAddressItemComment, tvAddressItemText, tvAddressItemTitle, tvAddressSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
