/*
 * Inflates fragment_section and binds a toolbar, product and subcategory lists and two included
 * layouts under a ConstraintLayout root. bind checks cart_button_layout, offsetView,
 * productsRecycler, subcategoriesRecycler and toolbar in that order and throws a
 * NullPointerException naming the first missing id. Each include is found as a plain View and
 * wrapped by its own binding's bind before the next lookup, so callers reach its children through
 * cartButtonLayout and offsetView.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of fragment_section; the cart button and the next-section indicator are included layouts.
 */
public final class FragmentSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCartButtonBinding cartButtonLayout;

  /**
   * A nested binding wrapping the view with id offsetView, not the view itself; its getRoot gives
   * that view.
   */
  @NonNull
  public final ItemNextCategoryBinding offsetView;

  @NonNull
  public final RecyclerView productsRecycler;

  /**
   * Both lists share a type, so only their ids tell them apart.
   */
  @NonNull
  public final RecyclerView subcategoriesRecycler;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private: only bind creates instances, after all lookups and both nested binds succeed.
   */
  private FragmentSectionBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutCartButtonBinding cartButtonLayout, @NonNull ItemNextCategoryBinding offsetView, @NonNull RecyclerView productsRecycler, @NonNull RecyclerView subcategoriesRecycler, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.cartButtonLayout = cartButtonLayout;
    this.offsetView = offsetView;
    this.productsRecycler = productsRecycler;
    this.subcategoriesRecycler = subcategoriesRecycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.cart_button_layout;
      View cartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonLayout == null) {
        break missingId;
      }
      LayoutCartButtonBinding binding_cartButtonLayout = LayoutCartButtonBinding.bind(cartButtonLayout);

      id = R.id.offsetView;
      View offsetView = ViewBindings.findChildViewById(rootView, id);
      if (offsetView == null) {
        break missingId;
      }
      // Runs only after offsetView was found; whatever this nested bind throws stops the lookups
      // of the two lists and the toolbar.
      ItemNextCategoryBinding binding_offsetView = ItemNextCategoryBinding.bind(offsetView);

      id = R.id.productsRecycler;
      RecyclerView productsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (productsRecycler == null) {
        break missingId;
      }

      id = R.id.subcategoriesRecycler;
      RecyclerView subcategoriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // A MaterialToolbar, the Material subclass of the appcompat Toolbar.
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new FragmentSectionBinding((ConstraintLayout) rootView, binding_cartButtonLayout, binding_offsetView, productsRecycler, subcategoriesRecycler, toolbar);
    }
    // Example: with offsetView and toolbar both absent, bind breaks at offsetView, after binding
    // the cart include, and only offsetView is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
