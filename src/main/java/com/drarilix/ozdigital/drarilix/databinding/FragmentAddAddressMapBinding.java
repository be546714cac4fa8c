/*
 * Binds the views of the add-address map layout into one holder with a typed, non-null reference
 * to each view: the address label, the close and location buttons, a text label, a Yandex MapKit
 * MapView, a spacer, a MapPin and a LoadingButton for saving. Either inflate overload builds the
 * view tree from fragment_add_address_map and passes its root to bind. bind looks up every child
 * by id and throws a NullPointerException naming the first id it cannot find. The holder keeps no
 * other state, and its fields are set once in the constructor.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.LoadingButton;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.MapPin;
import com.yandex.mapkit.mapview.MapView;

public final class FragmentAddAddressMapBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts it to ConstraintLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addressLabel;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton locationButton;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final Space panelSpace;

  @NonNull
  public final MapPin pinLayout;

  /**
   * Found under the layout id save_button, whose spelling differs from this field's name.
   */
  @NonNull
  public final LoadingButton saveButton;

  private FragmentAddAddressMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addressLabel, @NonNull MaterialButton closeButton,
      @NonNull TextView label, @NonNull MaterialButton locationButton, @NonNull MapView mapview,
      @NonNull Space panelSpace, @NonNull MapPin pinLayout, @NonNull LoadingButton saveButton) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.closeButton = closeButton;
    this.label = label;
    this.locationButton = locationButton;
    this.mapview = mapview;
    this.panelSpace = panelSpace;
    this.pinLayout = pinLayout;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddAddressMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddAddressMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_add_address_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddAddressMapBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor call. id is set before
    // each lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.addressLabel;
      MaterialTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.locationButton;
      MaterialButton locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.mapview;
      MapView mapview = ViewBindings.findChildViewById(rootView, id);
      if (mapview == null) {
        break missingId;
      }

      id = R.id.panelSpace;
      Space panelSpace = ViewBindings.findChildViewById(rootView, id);
      if (panelSpace == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      MapPin pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.save_button;
      LoadingButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups found a view.
      return new FragmentAddAddressMapBinding((ConstraintLayout) rootView, addressLabel,
          closeButton, label, locationButton, mapview, panelSpace, pinLayout, saveButton);
    }
    // getResourceName turns the numeric id into its resource name; for example, a missing pin
    // reports the name of R.id.pinLayout. Lookups run in the order above, so only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
