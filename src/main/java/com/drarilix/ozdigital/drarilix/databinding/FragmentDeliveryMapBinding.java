/*
 * Binds the delivery map layout, a ConstraintLayout root, into one object of final fields. The
 * fields hold a MapKit MapView, a MapPin, radio buttons in a RadioGroup, an address RecyclerView,
 * buttons and text labels. The inflate overloads build the view tree and hand it to bind, which
 * resolves all fourteen children by resource id in a fixed order. A returned binding has every
 * field non-null. The first id that cannot be found stops the lookups and is named in a
 * NullPointerException, so a partly filled binding is never returned.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.LoadingButton;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.MapPin;
import com.yandex.mapkit.mapview.MapView;

public final class FragmentDeliveryMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView addressLabel;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RadioButton delivery;

  @NonNull
  public final AppCompatTextView deliveryTime;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialButton locationButton;

  @NonNull
  public final MapView mapview;

  @NonNull
  public final Space panelSpace;

  @NonNull
  public final RadioButton pickup;

  @NonNull
  public final MapPin pinLayout;

  @NonNull
  public final RecyclerView rvAddresses;

  /**
   * This view's resource id is save_button, not saveButton, so renaming the field alone does not
   * change which view bind looks up.
   */
  @NonNull
  public final LoadingButton saveButton;

  @NonNull
  public final RadioGroup switchGroup;

  @NonNull
  public final AppCompatTextView workingTime;

  private FragmentDeliveryMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView addressLabel, @NonNull MaterialButton closeButton,
      @NonNull RadioButton delivery, @NonNull AppCompatTextView deliveryTime,
      @NonNull TextView label, @NonNull MaterialButton locationButton, @NonNull MapView mapview,
      @NonNull Space panelSpace, @NonNull RadioButton pickup, @NonNull MapPin pinLayout,
      @NonNull RecyclerView rvAddresses, @NonNull LoadingButton saveButton,
      @NonNull RadioGroup switchGroup, @NonNull AppCompatTextView workingTime) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.closeButton = closeButton;
    this.delivery = delivery;
    this.deliveryTime = deliveryTime;
    this.label = label;
    this.locationButton = locationButton;
    this.mapview = mapview;
    this.panelSpace = panelSpace;
    this.pickup = pickup;
    this.pinLayout = pinLayout;
    this.rvAddresses = rvAddresses;
    this.saveButton = saveButton;
    this.switchGroup = switchGroup;
    this.workingTime = workingTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout_* attributes have nothing to resolve against and
    // are not turned into layout parameters. Prefer the three-argument form when a container
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeliveryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root here, and addView attaches it afterwards only on request.
    // A true attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_delivery_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeliveryMapBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // This labelled block is the single exit for every failed lookup. The return inside it is
    // reached only when all fourteen lookups succeed.
    missingId: {
      id = R.id.addressLabel;
      // findChildViewById searches rootView's children, not rootView itself. A view with the right
      // id but the wrong class fails at this assignment with a ClassCastException, not with a
      // missing-id error.
      MaterialTextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.delivery;
      RadioButton delivery = ViewBindings.findChildViewById(rootView, id);
      if (delivery == null) {
        break missingId;
      }

      id = R.id.deliveryTime;
      AppCompatTextView deliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTime == null) {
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

      id = R.id.pickup;
      RadioButton pickup = ViewBindings.findChildViewById(rootView, id);
      if (pickup == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      MapPin pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.rvAddresses;
      RecyclerView rvAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvAddresses == null) {
        break missingId;
      }

      id = R.id.save_button;
      LoadingButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.switchGroup;
      RadioGroup switchGroup = ViewBindings.findChildViewById(rootView, id);
      if (switchGroup == null) {
        break missingId;
      }

      id = R.id.workingTime;
      AppCompatTextView workingTime = ViewBindings.findChildViewById(rootView, id);
      if (workingTime == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root class throws a
      // ClassCastException here, after all lookups have passed.
      return new FragmentDeliveryMapBinding((ConstraintLayout) rootView, addressLabel, closeButton,
          delivery, deliveryTime, label, locationButton, mapview, panelSpace, pickup, pinLayout,
          rvAddresses, saveButton, switchGroup, workingTime);
    }
    // Reached only through a break. If pinLayout is absent, the nine lookups before it pass, id
    // equals R.id.pinLayout, and getResourceName turns it into the full resource name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
