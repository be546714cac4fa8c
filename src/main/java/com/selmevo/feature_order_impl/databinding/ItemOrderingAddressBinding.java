/*
 * Binds an address item for the ordering list: a card, three text labels for the address,
 * additional info and comment, a map view and a locator image. The item is created by inflate,
 * which always ends in bind, or by bind on an existing view. bind resolves six children by ID in
 * field order and throws, naming the first one absent. The returned binding only holds references,
 * and bind makes no calls on any view, including the map.
 */
package com.selmevo.feature_order_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.selmevo.feature_order_impl.R;
import com.yandex.mapkit.mapview.MapView;

public final class ItemOrderingAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView labelAdditionalInfo;

  @NonNull
  public final TextView labelComment;

  @NonNull
  public final AppCompatImageView mapLocator;

  /**
   * Held as found in the layout; bind does no setup or calls on it.
   */
  @NonNull
  public final MapView mapView;

  private ItemOrderingAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull TextView label,
      @NonNull TextView labelAdditionalInfo, @NonNull TextView labelComment,
      @NonNull AppCompatImageView mapLocator, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.card = card;
    this.label = label;
    this.labelAdditionalInfo = labelAdditionalInfo;
    this.labelComment = labelComment;
    this.mapLocator = mapLocator;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent rather than
    // the item root; addView attaches instead when requested.
    View root = inflater.inflate(R.layout.item_ordering_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderingAddressBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // id is set before each lookup, so after a break it still names the view that was not found.
    missingId: {
      // Six lookups run in the order card, label, label_additional_info, label_comment,
      // mapLocator, mapView.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The ID uses underscores while the field uses camelCase (label_additional_info becomes
      // labelAdditionalInfo); renaming the ID in the layout requires changing this line too.
      id = R.id.label_additional_info;
      TextView labelAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.label_comment;
      TextView labelComment = ViewBindings.findChildViewById(rootView, id);
      if (labelComment == null) {
        break missingId;
      }

      id = R.id.mapLocator;
      AppCompatImageView mapLocator = ViewBindings.findChildViewById(rootView, id);
      if (mapLocator == null) {
        break missingId;
      }

      id = R.id.mapView;
      // Assigned as the map view class, so a view of another class under this ID throws
      // ClassCastException rather than the missing-view message.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class fails this cast.
      return new ItemOrderingAddressBinding((ConstraintLayout) rootView, card, label,
          labelAdditionalInfo, labelComment, mapLocator, mapView);
    }
    // For example, a missing comment label yields a message ending in ":id/label_comment".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
