/*
 * Gives typed access to item_address_search, a LinearLayout root with address and town labels.
 * Both inflate overloads end in bind, which finds the two labels in order, address first. It
 * builds the instance only when both exist; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binding for a LinearLayout root with the address and town labels.
 */
public final class ItemAddressSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final TextView townLabel;

  /**
   * Private; bind passes both labels only after each was found.
   */
  private ItemAddressSearchBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLabel, @NonNull TextView townLabel) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.townLabel = townLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the root as the returned view; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddressSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure message can name it.
    int id;
    missingId: {
      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      // Searched only if address_label was found; if both are missing, only address_label is
      // reported.
      id = R.id.town_label;
      TextView townLabel = ViewBindings.findChildViewById(rootView, id);
      if (townLabel == null) {
        break missingId;
      }

      // Casting a root that is not a LinearLayout throws ClassCastException.
      return new ItemAddressSearchBinding((LinearLayout) rootView, addressLabel, townLabel);
    }
    // For a missing town label the message ends in id/town_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
