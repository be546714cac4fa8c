/*
 * Holds typed references to the address-details form. It has six TextInputLayout fields and six
 * TextInputEditText fields for address, apartment, comment, entrance, floor and intercom, plus a
 * save MaterialButton. The inflate overloads read fragment_address_details and hand the root to
 * bind. bind resolves all thirteen ids in a fixed order and throws a NullPointerException naming
 * the first one absent. Once built, the holder only exposes these views and the root through
 * getRoot.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentAddressDetailsBinding implements ViewBinding {
  /**
   * The layout root; the constructor receives it after bind casts it to ConstraintLayout, so any
   * other root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each TextInputLayout field has a matching TextInputEditText field below. The two are looked up
   * independently by their own ids, so the edit text is not reached through the layout.
   */
  @NonNull
  public final TextInputLayout address;

  @NonNull
  public final TextInputLayout apartment;

  @NonNull
  public final TextInputLayout comment;

  @NonNull
  public final TextInputLayout entrance;

  @NonNull
  public final TextInputLayout floor;

  /**
   * The edit-text fields use the ids input_address, input_apartment and so on, while the layout
   * fields use the bare names.
   */
  @NonNull
  public final TextInputEditText inputAddress;

  @NonNull
  public final TextInputEditText inputApartment;

  @NonNull
  public final TextInputEditText inputComment;

  @NonNull
  public final TextInputEditText inputEntrance;

  @NonNull
  public final TextInputEditText inputFloor;

  @NonNull
  public final TextInputEditText inputIntercom;

  @NonNull
  public final TextInputLayout intercom;

  @NonNull
  public final MaterialButton saveButton;

  private FragmentAddressDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout address, @NonNull TextInputLayout apartment,
      @NonNull TextInputLayout comment, @NonNull TextInputLayout entrance,
      @NonNull TextInputLayout floor, @NonNull TextInputEditText inputAddress,
      @NonNull TextInputEditText inputApartment, @NonNull TextInputEditText inputComment,
      @NonNull TextInputEditText inputEntrance, @NonNull TextInputEditText inputFloor,
      @NonNull TextInputEditText inputIntercom, @NonNull TextInputLayout intercom,
      @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.address = address;
    this.apartment = apartment;
    this.comment = comment;
    this.entrance = entrance;
    this.floor = floor;
    this.inputAddress = inputAddress;
    this.inputApartment = inputApartment;
    this.inputComment = inputComment;
    this.inputEntrance = inputEntrance;
    this.inputFloor = inputFloor;
    this.inputIntercom = inputIntercom;
    this.intercom = intercom;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent only supplies layout params. Attaching is done
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_address_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so breaking out of this block leaves it holding exactly
    // the id whose view was not found.
    missingId: {
      id = R.id.address;
      TextInputLayout address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.apartment;
      TextInputLayout apartment = ViewBindings.findChildViewById(rootView, id);
      if (apartment == null) {
        break missingId;
      }

      id = R.id.comment;
      TextInputLayout comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.entrance;
      TextInputLayout entrance = ViewBindings.findChildViewById(rootView, id);
      if (entrance == null) {
        break missingId;
      }

      id = R.id.floor;
      TextInputLayout floor = ViewBindings.findChildViewById(rootView, id);
      if (floor == null) {
        break missingId;
      }

      // The input_* lookups run after the five layout lookups and before intercom. So if both
      // intercom and input_floor are missing, the error names input_floor.
      id = R.id.input_address;
      TextInputEditText inputAddress = ViewBindings.findChildViewById(rootView, id);
      if (inputAddress == null) {
        break missingId;
      }

      id = R.id.input_apartment;
      TextInputEditText inputApartment = ViewBindings.findChildViewById(rootView, id);
      if (inputApartment == null) {
        break missingId;
      }

      id = R.id.input_comment;
      TextInputEditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.input_entrance;
      TextInputEditText inputEntrance = ViewBindings.findChildViewById(rootView, id);
      if (inputEntrance == null) {
        break missingId;
      }

      id = R.id.input_floor;
      TextInputEditText inputFloor = ViewBindings.findChildViewById(rootView, id);
      if (inputFloor == null) {
        break missingId;
      }

      id = R.id.input_intercom;
      TextInputEditText inputIntercom = ViewBindings.findChildViewById(rootView, id);
      if (inputIntercom == null) {
        break missingId;
      }

      id = R.id.intercom;
      TextInputLayout intercom = ViewBindings.findChildViewById(rootView, id);
      if (intercom == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Most of them share a type, so a
      // swapped pair would still compile but bind the wrong view to a field.
      return new FragmentAddressDetailsBinding((ConstraintLayout) rootView, address, apartment,
          comment, entrance, floor, inputAddress, inputApartment, inputComment, inputEntrance,
          inputFloor, inputIntercom, intercom, saveButton);
    }
    // Resolves the failing id to its resource name for the exception message; only the first
    // missing view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
