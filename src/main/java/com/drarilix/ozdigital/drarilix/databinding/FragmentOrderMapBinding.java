/*
 * Inflates fragment_order_map and binds its MapView, close ImageButton and two
 * FloatingActionButtons under a FrameLayout root. bind checks the ids in the order mvOrderMap,
 * btnClose, fabCourierPoint, fabDeliveryPoint and throws a NullPointerException naming the first
 * absent one, so a returned binding holds all four views.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Binds fragment_order_map: the map with the close button and the courier and delivery point buttons.
 */
public final class FragmentOrderMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Held by reference only; nothing in this binding drives the map view's lifecycle.
   */
  @NonNull
  public final MapView mvOrderMap;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FloatingActionButton fabCourierPoint;

  @NonNull
  public final FloatingActionButton fabDeliveryPoint;

  /**
   * Private: built only by bind after all four lookups succeed.
   */
  private FragmentOrderMapBinding(@NonNull FrameLayout rootView, @NonNull MapView mvOrderMap, @NonNull ImageButton btnClose, @NonNull FloatingActionButton fabCourierPoint, @NonNull FloatingActionButton fabDeliveryPoint) {
    this.rootView = rootView;
    this.mvOrderMap = mvOrderMap;
    this.btnClose = btnClose;
    this.fabCourierPoint = fabCourierPoint;
    this.fabDeliveryPoint = fabDeliveryPoint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_order_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mvOrderMap;
      MapView mvOrderMap = ViewBindings.findChildViewById(rootView, id);
      if (mvOrderMap == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The two floating buttons share a type, so only their ids tell them apart.
      id = R.id.fabCourierPoint;
      FloatingActionButton fabCourierPoint = ViewBindings.findChildViewById(rootView, id);
      if (fabCourierPoint == null) {
        break missingId;
      }

      id = R.id.fabDeliveryPoint;
      FloatingActionButton fabDeliveryPoint = ViewBindings.findChildViewById(rootView, id);
      if (fabDeliveryPoint == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws ClassCastException.
      return new FragmentOrderMapBinding((FrameLayout) rootView, mvOrderMap, btnClose, fabCourierPoint, fabDeliveryPoint);
    }
    // Example: if btnClose and both floating buttons are absent, bind breaks at btnClose and the
    // message names btnClose only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
