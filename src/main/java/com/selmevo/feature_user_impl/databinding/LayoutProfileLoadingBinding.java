/*
 * Wraps layout_profile_loading, a ShimmerFrameLayout whose children are three TextViews plus nine
 * included layouts. Each included layout is found as a plain View and handed to its own binding's
 * bind: ItemProfileLoadingLongBinding, ItemProfileLoadingShortBinding or
 * LayoutSocialsLoadingBinding. This gives callers nested holders instead of raw views. Lookups run
 * in the alphabetical order of the field names, and the first absent child ends binding with a
 * NullPointerException naming its id.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.selmevo.feature_user_impl.R;

public final class LayoutProfileLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * Five rows (one, three, six, seven, eight) use the long item binding and three rows (two, four,
   * five) use the short one. Field names follow the child ids, apart from layout_socials becoming
   * layoutSocials.
   */
  @NonNull
  public final ItemProfileLoadingLongBinding eight;

  @NonNull
  public final ItemProfileLoadingShortBinding five;

  @NonNull
  public final ItemProfileLoadingShortBinding four;

  @NonNull
  public final LayoutSocialsLoadingBinding layoutSocials;

  @NonNull
  public final ItemProfileLoadingLongBinding one;

  @NonNull
  public final TextView phone;

  @NonNull
  public final ItemProfileLoadingLongBinding seven;

  @NonNull
  public final ItemProfileLoadingLongBinding six;

  @NonNull
  public final ItemProfileLoadingLongBinding three;

  @NonNull
  public final TextView title;

  @NonNull
  public final ItemProfileLoadingShortBinding two;

  @NonNull
  public final TextView version;

  private LayoutProfileLoadingBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ItemProfileLoadingLongBinding eight,
      @NonNull ItemProfileLoadingShortBinding five,
      @NonNull ItemProfileLoadingShortBinding four,
      @NonNull LayoutSocialsLoadingBinding layoutSocials,
      @NonNull ItemProfileLoadingLongBinding one, @NonNull TextView phone,
      @NonNull ItemProfileLoadingLongBinding seven, @NonNull ItemProfileLoadingLongBinding six,
      @NonNull ItemProfileLoadingLongBinding three, @NonNull TextView title,
      @NonNull ItemProfileLoadingShortBinding two, @NonNull TextView version) {
    this.rootView = rootView;
    this.eight = eight;
    this.five = five;
    this.four = four;
    this.layoutSocials = layoutSocials;
    this.one = one;
    this.phone = phone;
    this.seven = seven;
    this.six = six;
    this.three = three;
    this.title = title;
    this.two = two;
    this.version = version;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the ShimmerFrameLayout and not the parent.
    // attachToParent=true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_profile_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileLoadingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    // Order is eight, five, four, layout_socials, one, phone, seven, six, three, title, two,
    // version, which is not numeric order. If both one and two are missing, the error names one.
    // If both five and one are missing, it names five, because five is looked up first.
    missingId: {
      id = R.id.eight;
      // Included children are fetched as plain View, because the concrete type is only checked by
      // the nested binding.
      View eight = ViewBindings.findChildViewById(rootView, id);
      if (eight == null) {
        break missingId;
      }
      // The nested bind runs before the next id is tried. If it throws, that exception leaves this
      // method directly, and the missing-id message below is never reached.
      ItemProfileLoadingLongBinding binding_eight = ItemProfileLoadingLongBinding.bind(eight);

      id = R.id.five;
      View five = ViewBindings.findChildViewById(rootView, id);
      if (five == null) {
        break missingId;
      }
      ItemProfileLoadingShortBinding binding_five = ItemProfileLoadingShortBinding.bind(five);

      id = R.id.four;
      View four = ViewBindings.findChildViewById(rootView, id);
      if (four == null) {
        break missingId;
      }
      ItemProfileLoadingShortBinding binding_four = ItemProfileLoadingShortBinding.bind(four);

      id = R.id.layout_socials;
      View layoutSocials = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocials == null) {
        break missingId;
      }
      // The socials placeholder is wrapped like the rows, so its own children are resolved inside
      // LayoutSocialsLoadingBinding.bind.
      LayoutSocialsLoadingBinding binding_layoutSocials = LayoutSocialsLoadingBinding.bind(layoutSocials);

      id = R.id.one;
      View one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }
      ItemProfileLoadingLongBinding binding_one = ItemProfileLoadingLongBinding.bind(one);

      id = R.id.phone;
      // phone, title and version are held as TextView directly, with no nested binding.
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.seven;
      View seven = ViewBindings.findChildViewById(rootView, id);
      if (seven == null) {
        break missingId;
      }
      ItemProfileLoadingLongBinding binding_seven = ItemProfileLoadingLongBinding.bind(seven);

      id = R.id.six;
      View six = ViewBindings.findChildViewById(rootView, id);
      if (six == null) {
        break missingId;
      }
      ItemProfileLoadingLongBinding binding_six = ItemProfileLoadingLongBinding.bind(six);

      id = R.id.three;
      View three = ViewBindings.findChildViewById(rootView, id);
      if (three == null) {
        break missingId;
      }
      ItemProfileLoadingLongBinding binding_three = ItemProfileLoadingLongBinding.bind(three);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.two;
      View two = ViewBindings.findChildViewById(rootView, id);
      if (two == null) {
        break missingId;
      }
      ItemProfileLoadingShortBinding binding_two = ItemProfileLoadingShortBinding.bind(two);

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Arguments follow the same alphabetical order as the fields and lookups. The root cast
      // happens only after all twelve children have been resolved.
      return new LayoutProfileLoadingBinding((ShimmerFrameLayout) rootView, binding_eight,
          binding_five, binding_four, binding_layoutSocials, binding_one, phone, binding_seven,
          binding_six, binding_three, title, binding_two, version);
    }
    // Only a direct child missing at this level reaches here. id then holds that child's id, and
    // its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
