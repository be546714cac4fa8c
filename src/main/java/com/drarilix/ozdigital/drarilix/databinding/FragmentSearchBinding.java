/*
 * Inflates fragment_search and binds a search field, its text input, a results list and the
 * included cart button under a ConstraintLayout root. bind checks cart_button_layout, inputQuery,
 * query and resultsRecycler in that order and throws a NullPointerException naming the first
 * missing id. The included layout is found as a plain View and wrapped by
 * LayoutCartButtonBinding.bind, so callers reach its children through cartButtonLayout.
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

/**
 * Typed references to the views of fragment_search; the cart button is an included layout with its own binding.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutCartButtonBinding cartButtonLayout;

  @NonNull
  public final TextInputEditText inputQuery;

  /**
   * The TextInputLayout wrapper, separate from inputQuery; both ids must exist for bind to return.
   */
  @NonNull
  public final TextInputLayout query;

  @NonNull
  public final RecyclerView resultsRecycler;

  /**
   * Private: only bind creates instances, after every lookup and the nested bind have succeeded.
   */
  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutCartButtonBinding cartButtonLayout, @NonNull TextInputEditText inputQuery, @NonNull TextInputLayout query, @NonNull RecyclerView resultsRecycler) {
    this.rootView = rootView;
    this.cartButtonLayout = cartButtonLayout;
    this.inputQuery = inputQuery;
    this.query = query;
    this.resultsRecycler = resultsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.cart_button_layout;
      View cartButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartButtonLayout == null) {
        break missingId;
      }
      // The nested bind runs before inputQuery is looked up, so anything it throws stops this bind
      // before the later ids are checked.
      LayoutCartButtonBinding binding_cartButtonLayout = LayoutCartButtonBinding.bind(cartButtonLayout);

      id = R.id.inputQuery;
      TextInputEditText inputQuery = ViewBindings.findChildViewById(rootView, id);
      if (inputQuery == null) {
        break missingId;
      }

      id = R.id.query;
      TextInputLayout query = ViewBindings.findChildViewById(rootView, id);
      if (query == null) {
        break missingId;
      }

      id = R.id.resultsRecycler;
      RecyclerView resultsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (resultsRecycler == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; other root types throw ClassCastException.
      return new FragmentSearchBinding((ConstraintLayout) rootView, binding_cartButtonLayout, inputQuery, query, resultsRecycler);
    }
    // Example: if query and resultsRecycler are both absent, bind breaks at query and the message
    // names query only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
