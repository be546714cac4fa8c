/*
 * Gives typed access to the views of the home screen layout so callers need no lookups of their
 * own. Both inflate overloads build R.layout.fragment_home and pass the root to bind, which can
 * also be called directly on a root that is already inflated. bind checks each required child by
 * id in a fixed order and wraps the two included layouts in their own binding types. It stops at
 * the first id it cannot find.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed only through getRoot. bind casts the passed root to
   * ConstraintLayout, so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addressLabel;

  /**
   * A nested binding, not a raw view. bind finds the included layout's root under
   * cart_button_layout and passes it to LayoutCartButtonBinding.bind.
   */
  @NonNull
  public final LayoutCartButtonBinding cartButtonLayout;

  @NonNull
  public final RecyclerView categoriesRecycler;

  @NonNull
  public final LayoutInfoHomeMessageBinding deliveryMessageLayout;

  @NonNull
  public final TextView deliveryTimeLabel;

  @NonNull
  public final MaterialButton profileButton;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton searchButton;

  @NonNull
  public final RecyclerView sliderRecycler;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked for
   * null.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addressLabel,
      @NonNull LayoutCartButtonBinding cartButtonLayout,
      @NonNull RecyclerView categoriesRecycler,
      @NonNull LayoutInfoHomeMessageBinding deliveryMessageLayout,
      @NonNull TextView deliveryTimeLabel, @NonNull MaterialButton profileButton,
      @NonNull NestedScrollView scroll, @NonNull MaterialButton searchButton,
      @NonNull RecyclerView sliderRecycler) {
    this.rootView = rootView;
    this.addressLabel = addressLabel;
    this.cartButtonLayout = cartButtonLayout;
    this.categoriesRecycler = categoriesRecycler;
    this.deliveryMessageLayout = deliveryMessageLayout;
    this.deliveryTimeLabel = deliveryTimeLabel;
    this.profileButton = profileButton;
    this.scroll = scroll;
    this.searchButton = searchButton;
    this.sliderRecycler = sliderRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // while keeping the root detached, so the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit. Any lookup that returns null breaks out with
    // id still holding the id that failed, and only a full pass reaches the return inside the
    // block.
    missingId: {
      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.cart_button_layout;
      View cartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found, so a failure inside
      // LayoutCartButtonBinding.bind shows up before the later ids are checked.
      LayoutCartButtonBinding binding_cartButtonLayout = LayoutCartButtonBinding.bind(cartButtonLayout);

      id = R.id.categoriesRecycler;
      RecyclerView categoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecycler == null) {
        break missingId;
      }

      id = R.id.delivery_message_layout;
      View deliveryMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryMessageLayout == null) {
        break missingId;
      }
      LayoutInfoHomeMessageBinding binding_deliveryMessageLayout = LayoutInfoHomeMessageBinding.bind(deliveryMessageLayout);

      id = R.id.deliveryTimeLabel;
      TextView deliveryTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLabel == null) {
        break missingId;
      }

      id = R.id.profileButton;
      MaterialButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.searchButton;
      MaterialButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.sliderRecycler;
      RecyclerView sliderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sliderRecycler == null) {
        break missingId;
      }

      return new FragmentHomeBinding((ConstraintLayout) rootView, addressLabel,
          binding_cartButtonLayout, categoriesRecycler, binding_deliveryMessageLayout,
          deliveryTimeLabel, profileButton, scroll, searchButton, sliderRecycler);
    }
    // Only the first missing id is reported. For example, if address_label is found but
    // cart_button_layout is not, id still holds R.id.cart_button_layout, and the message ends with
    // a name of the form package:id/cart_button_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
