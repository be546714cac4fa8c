/*
 * Binds the points layout, whose root is a ScrollView, to typed fields. The fields cover a
 * toolbar, three text views, two Guidelines and four EmptyPointsItemView rows. Both inflate
 * overloads end in bind, which resolves the ten children by id in declaration order. bind returns
 * a binding only when every lookup succeeds; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.profile.points.EmptyPointsItemView;

public final class FragmentEmptyPointsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EmptyPointsItemView comfort;

  @NonNull
  public final TextView conditions;

  @NonNull
  public final TextView conditionsText;

  @NonNull
  public final Guideline endGuid;

  @NonNull
  public final EmptyPointsItemView order;

  @NonNull
  public final EmptyPointsItemView payOrder;

  @NonNull
  public final EmptyPointsItemView rubles;

  @NonNull
  public final Guideline startGuid;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  private FragmentEmptyPointsBinding(@NonNull ScrollView rootView,
      @NonNull EmptyPointsItemView comfort, @NonNull TextView conditions,
      @NonNull TextView conditionsText, @NonNull Guideline endGuid,
      @NonNull EmptyPointsItemView order, @NonNull EmptyPointsItemView payOrder,
      @NonNull EmptyPointsItemView rubles, @NonNull Guideline startGuid, @NonNull TextView titleTv,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.comfort = comfort;
    this.conditions = conditions;
    this.conditionsText = conditionsText;
    this.endGuid = endGuid;
    this.order = order;
    this.payOrder = payOrder;
    this.rubles = rubles;
    this.startGuid = startGuid;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the ScrollView's XML layout parameters are not applied, and the caller gets
    // a detached root to add wherever needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false at inflation. Attaching happens only through addView, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_empty_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyPointsBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on failure, id still holds the one not found.
    int id;
    missingId: {
      id = R.id.comfort;
      EmptyPointsItemView comfort = ViewBindings.findChildViewById(rootView, id);
      if (comfort == null) {
        break missingId;
      }

      id = R.id.conditions;
      TextView conditions = ViewBindings.findChildViewById(rootView, id);
      if (conditions == null) {
        break missingId;
      }

      // Several ids are snake_case while their fields are camelCase, such as conditions_text,
      // end_guid, pay_order, start_guid and title_tv. The lookup uses the id constant, so the
      // layout's names must match these ids.
      id = R.id.conditions_text;
      TextView conditionsText = ViewBindings.findChildViewById(rootView, id);
      if (conditionsText == null) {
        break missingId;
      }

      id = R.id.end_guid;
      Guideline endGuid = ViewBindings.findChildViewById(rootView, id);
      if (endGuid == null) {
        break missingId;
      }

      id = R.id.order;
      EmptyPointsItemView order = ViewBindings.findChildViewById(rootView, id);
      if (order == null) {
        break missingId;
      }

      id = R.id.pay_order;
      EmptyPointsItemView payOrder = ViewBindings.findChildViewById(rootView, id);
      if (payOrder == null) {
        break missingId;
      }

      id = R.id.rubles;
      EmptyPointsItemView rubles = ViewBindings.findChildViewById(rootView, id);
      if (rubles == null) {
        break missingId;
      }

      id = R.id.start_guid;
      Guideline startGuid = ViewBindings.findChildViewById(rootView, id);
      if (startGuid == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's ScrollView root; any other class throws a
      // ClassCastException.
      return new FragmentEmptyPointsBinding((ScrollView) rootView, comfort, conditions,
          conditionsText, endGuid, order, payOrder, rubles, startGuid, titleTv, toolbar);
    }
    // If pay_order is missing, the first five lookups pass, the sixth breaks out with id equal to
    // R.id.pay_order, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
