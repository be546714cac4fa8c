/*
 * Gives typed access to the address-search layout: a RecyclerView (addressesRecycler), the query
 * TextInputEditText and its TextInputLayout, under a ConstraintLayout root. inflate reads
 * fragment_address_search and calls bind. bind looks up the three ids in order and throws a
 * NullPointerException naming the first missing one.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentAddressSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addressesRecycler;

  @NonNull
  public final TextInputEditText inputQuery;

  @NonNull
  public final TextInputLayout query;

  private FragmentAddressSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addressesRecycler, @NonNull TextInputEditText inputQuery,
      @NonNull TextInputLayout query) {
    this.rootView = rootView;
    this.addressesRecycler = addressesRecycler;
    this.inputQuery = inputQuery;
    this.query = query;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only resolves layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSearchBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup means a break leaves id pointing at the view that was absent,
    // which the message after the block reports.
    missingId: {
      id = R.id.addressesRecycler;
      RecyclerView addressesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (addressesRecycler == null) {
        break missingId;
      }

      id = R.id.input_query;
      TextInputEditText inputQuery = ViewBindings.findChildViewById(rootView, id);
      if (inputQuery == null) {
        break missingId;
      }

      id = R.id.query;
      TextInputLayout query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentAddressSearchBinding((ConstraintLayout) rootView, addressesRecycler,
          inputQuery, query);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
