/*
 * Binds the address-settings layout to a holder of typed views: a back image button, two divider
 * views, a title text view and three MaterialTextView entries for delete, edit and select. The
 * inflate overloads build the tree from fragment_address_settings and delegate to bind. bind
 * checks all seven ids in order and throws a NullPointerException naming the first it cannot find.
 * The fields never change after construction.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentAddressSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An AppCompatImageButton, found under the id btnBack.
   */
  @NonNull
  public final AppCompatImageButton btnBack;

  /**
   * dividerFirst and dividerSecond are bound as plain View, so any view type under those ids is
   * accepted.
   */
  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  @NonNull
  public final AppCompatTextView tvAddressSettingsTitle;

  @NonNull
  public final MaterialTextView tvDeleteAddress;

  @NonNull
  public final MaterialTextView tvEditAddress;

  @NonNull
  public final MaterialTextView tvSelectAddress;

  private FragmentAddressSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull AppCompatTextView tvAddressSettingsTitle,
      @NonNull MaterialTextView tvDeleteAddress, @NonNull MaterialTextView tvEditAddress,
      @NonNull MaterialTextView tvSelectAddress) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.tvAddressSettingsTitle = tvAddressSettingsTitle;
    this.tvDeleteAddress = tvDeleteAddress;
    this.tvEditAddress = tvEditAddress;
    this.tvSelectAddress = tvSelectAddress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater; with attachToParent true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_address_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of this block carries the missing view's id
    // to the error message.
    missingId: {
      id = R.id.btnBack;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dividerFirst;
      View dividerFirst = ViewBindings.findChildViewById(rootView, id);
      if (dividerFirst == null) {
        break missingId;
      }

      id = R.id.dividerSecond;
      View dividerSecond = ViewBindings.findChildViewById(rootView, id);
      if (dividerSecond == null) {
        break missingId;
      }

      id = R.id.tvAddressSettingsTitle;
      AppCompatTextView tvAddressSettingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressSettingsTitle == null) {
        break missingId;
      }

      id = R.id.tvDeleteAddress;
      MaterialTextView tvDeleteAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAddress == null) {
        break missingId;
      }

      id = R.id.tvEditAddress;
      MaterialTextView tvEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvEditAddress == null) {
        break missingId;
      }

      id = R.id.tvSelectAddress;
      MaterialTextView tvSelectAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAddress == null) {
        break missingId;
      }

      // All seven lookups succeeded; casting the root to ConstraintLayout throws a
      // ClassCastException if the layout root is another type.
      return new FragmentAddressSettingsBinding((ConstraintLayout) rootView, btnBack, dividerFirst,
          dividerSecond, tvAddressSettingsTitle, tvDeleteAddress, tvEditAddress, tvSelectAddress);
    }
    // getResourceName turns the failing numeric id into a readable name; for example, a missing
    // tvEditAddress yields the name of R.id.tvEditAddress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
