/*
 * Wraps an inflated item_my_addresses_loading layout so its placeholder views can be reached as
 * typed fields instead of repeated id lookups. A caller gets an instance from one of the two
 * inflate overloads, which build the view tree and pass it to bind, or calls bind directly on a
 * tree it already holds. bind resolves every required child id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so a returned binding never holds a
 * null field. The layout root must be a ShimmerFrameLayout, because bind casts it and stores it in
 * two fields.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class ItemMyAddressesLoadingBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as myAddressesShimmer.
   */
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Each public View field below is set once at construction and points into the single tree under
   * rootView; being typed as plain View, any method beyond View's needs a cast at the call site.
   */
  @NonNull
  public final View addressButton;

  @NonNull
  public final View addressFirstSubtitleFirst;

  @NonNull
  public final View addressFirstSubtitleSecond;

  @NonNull
  public final View addressFirstText;

  @NonNull
  public final View addressFirstTitleFirst;

  @NonNull
  public final View addressFirstTitleSecond;

  @NonNull
  public final View addressSecondSubtitleFirst;

  @NonNull
  public final View addressSecondSubtitleSecond;

  @NonNull
  public final View addressSecondText;

  @NonNull
  public final View addressSecondTitleFirst;

  @NonNull
  public final View addressSecondTitleSecond;

  @NonNull
  public final View addressThirdSubtitleFirst;

  @NonNull
  public final View addressThirdSubtitleSecond;

  @NonNull
  public final View addressThirdText;

  @NonNull
  public final View addressThirdTitleFirst;

  @NonNull
  public final View dividerFirst;

  @NonNull
  public final View dividerSecond;

  /**
   * Same instance as rootView, exposed publicly with the shimmer type so callers can use
   * ShimmerFrameLayout methods on the root without going through getRoot.
   */
  @NonNull
  public final ShimmerFrameLayout myAddressesShimmer;

  /**
   * Private, so instances come only from bind, which checks each child for null first; the
   * constructor itself only stores its arguments.
   */
  private ItemMyAddressesLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View addressButton, @NonNull View addressFirstSubtitleFirst,
      @NonNull View addressFirstSubtitleSecond, @NonNull View addressFirstText,
      @NonNull View addressFirstTitleFirst, @NonNull View addressFirstTitleSecond,
      @NonNull View addressSecondSubtitleFirst, @NonNull View addressSecondSubtitleSecond,
      @NonNull View addressSecondText, @NonNull View addressSecondTitleFirst,
      @NonNull View addressSecondTitleSecond, @NonNull View addressThirdSubtitleFirst,
      @NonNull View addressThirdSubtitleSecond, @NonNull View addressThirdText,
      @NonNull View addressThirdTitleFirst, @NonNull View dividerFirst,
      @NonNull View dividerSecond, @NonNull ShimmerFrameLayout myAddressesShimmer) {
    this.rootView = rootView;
    this.addressButton = addressButton;
    this.addressFirstSubtitleFirst = addressFirstSubtitleFirst;
    this.addressFirstSubtitleSecond = addressFirstSubtitleSecond;
    this.addressFirstText = addressFirstText;
    this.addressFirstTitleFirst = addressFirstTitleFirst;
    this.addressFirstTitleSecond = addressFirstTitleSecond;
    this.addressSecondSubtitleFirst = addressSecondSubtitleFirst;
    this.addressSecondSubtitleSecond = addressSecondSubtitleSecond;
    this.addressSecondText = addressSecondText;
    this.addressSecondTitleFirst = addressSecondTitleFirst;
    this.addressSecondTitleSecond = addressSecondTitleSecond;
    this.addressThirdSubtitleFirst = addressThirdSubtitleFirst;
    this.addressThirdSubtitleSecond = addressThirdSubtitleSecond;
    this.addressThirdText = addressThirdText;
    this.addressThirdTitleFirst = addressThirdTitleFirst;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.myAddressesShimmer = myAddressesShimmer;
  }

  /**
   * Narrows the ViewBinding return type to ShimmerFrameLayout, so call sites need no cast.
   */
  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * detached.
   */
  @NonNull
  public static ItemMyAddressesLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, since parent.addView is
   * called on it directly.
   */
  @NonNull
  public static ItemMyAddressesLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets LayoutInflater build layout params
    // from the parent without adding the view; adding happens on the next lines, and only when
    // asked.
    View root = inflater.inflate(R.layout.item_my_addresses_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when all seventeen child lookups below succeed; the root itself is not
   * looked up but cast.
   */
  @NonNull
  public static ItemMyAddressesLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still holds the failed id, which
    // the error path turns into a resource name.
    int id;
    // Every break out of this labeled block skips the return and falls through to the exception
    // below, so the block has one failure exit. Example: if addressFirstText and dividerSecond are
    // both absent, the lookups stop at addressFirstText, only that name is reported, and
    // dividerSecond is never searched.
    missingId: {
      id = R.id.addressButton;
      View addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.addressFirstSubtitleFirst;
      View addressFirstSubtitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstSubtitleFirst == null) {
        break missingId;
      }

      id = R.id.addressFirstSubtitleSecond;
      View addressFirstSubtitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstSubtitleSecond == null) {
        break missingId;
      }

      id = R.id.addressFirstText;
      View addressFirstText = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstText == null) {
        break missingId;
      }

      id = R.id.addressFirstTitleFirst;
      View addressFirstTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstTitleFirst == null) {
        break missingId;
      }

      id = R.id.addressFirstTitleSecond;
      View addressFirstTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressFirstTitleSecond == null) {
        break missingId;
      }

      id = R.id.addressSecondSubtitleFirst;
      View addressSecondSubtitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressSecondSubtitleFirst == null) {
        break missingId;
      }

      id = R.id.addressSecondSubtitleSecond;
      View addressSecondSubtitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressSecondSubtitleSecond == null) {
        break missingId;
      }

      id = R.id.addressSecondText;
      View addressSecondText = ViewBindings.findChildViewById(rootView, id);
      if (addressSecondText == null) {
        break missingId;
      }

      id = R.id.addressSecondTitleFirst;
      View addressSecondTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressSecondTitleFirst == null) {
        break missingId;
      }

      id = R.id.addressSecondTitleSecond;
      View addressSecondTitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressSecondTitleSecond == null) {
        break missingId;
      }

      id = R.id.addressThirdSubtitleFirst;
      View addressThirdSubtitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressThirdSubtitleFirst == null) {
        break missingId;
      }

      id = R.id.addressThirdSubtitleSecond;
      View addressThirdSubtitleSecond = ViewBindings.findChildViewById(rootView, id);
      if (addressThirdSubtitleSecond == null) {
        break missingId;
      }

      id = R.id.addressThirdText;
      View addressThirdText = ViewBindings.findChildViewById(rootView, id);
      if (addressThirdText == null) {
        break missingId;
      }

      id = R.id.addressThirdTitleFirst;
      View addressThirdTitleFirst = ViewBindings.findChildViewById(rootView, id);
      if (addressThirdTitleFirst == null) {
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

      // Unchecked cast: a root of any other type throws ClassCastException here, after all
      // children have been found.
      ShimmerFrameLayout myAddressesShimmer = (ShimmerFrameLayout) rootView;

      // rootView is cast again for the first argument, so rootView and myAddressesShimmer in the
      // binding refer to the same object.
      return new ItemMyAddressesLoadingBinding((ShimmerFrameLayout) rootView, addressButton,
          addressFirstSubtitleFirst, addressFirstSubtitleSecond, addressFirstText,
          addressFirstTitleFirst, addressFirstTitleSecond, addressSecondSubtitleFirst,
          addressSecondSubtitleSecond, addressSecondText, addressSecondTitleFirst,
          addressSecondTitleSecond, addressThirdSubtitleFirst, addressThirdSubtitleSecond,
          addressThirdText, addressThirdTitleFirst, dividerFirst, dividerSecond, myAddressesShimmer);
    }
    // getResourceName turns the numeric id into its full resource name for the message; a bare
    // number would not say which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception rather than by returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
