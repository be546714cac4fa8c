/*
 * Binds the my-addresses screen layout, R.layout.fragment_my_addresses, to four typed fields: an
 * add button, a list, a toolbar and a title. inflate builds the layout and delegates to bind. bind
 * checks the four ids in declaration order and throws on the first one missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentMyAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddAddress;

  @NonNull
  public final RecyclerView rvMyAddresses;

  @NonNull
  public final Toolbar toolbarMyAddresses;

  @NonNull
  public final AppCompatTextView tvTitleMyAddresses;

  /**
   * Only bind calls this, after all four lookups have returned non-null views.
   */
  private FragmentMyAddressesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddAddress, @NonNull RecyclerView rvMyAddresses,
      @NonNull Toolbar toolbarMyAddresses, @NonNull AppCompatTextView tvTitleMyAddresses) {
    this.rootView = rootView;
    this.btnAddAddress = btnAddAddress;
    this.rvMyAddresses = rvMyAddresses;
    this.toolbarMyAddresses = toolbarMyAddresses;
    this.tvTitleMyAddresses = tvTitleMyAddresses;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyAddressesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. Attaching happens separately below, so the
    // return value is always the layout root.
    View root = inflater.inflate(R.layout.fragment_my_addresses, parent, false);
    // attachToParent true with a null parent would fail at addView, so callers that attach must
    // supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyAddressesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are no included layouts, so every failure comes from one of the four direct lookups.
    // The id is written before each lookup so that it names the view that failed.
    missingId: {
      id = R.id.btnAddAddress;
      MaterialButton btnAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAddress == null) {
        break missingId;
      }

      id = R.id.rvMyAddresses;
      RecyclerView rvMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (rvMyAddresses == null) {
        break missingId;
      }

      id = R.id.toolbarMyAddresses;
      Toolbar toolbarMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyAddresses == null) {
        break missingId;
      }

      id = R.id.tvTitleMyAddresses;
      AppCompatTextView tvTitleMyAddresses = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMyAddresses == null) {
        break missingId;
      }

      // The cast assumes the layout's top-level element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentMyAddressesBinding((ConstraintLayout) rootView, btnAddAddress,
          rvMyAddresses, toolbarMyAddresses, tvTitleMyAddresses);
    }
    // For example, a root that contains btnAddAddress and rvMyAddresses but no toolbarMyAddresses
    // leaves id set to R.id.toolbarMyAddresses, and tvTitleMyAddresses is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
