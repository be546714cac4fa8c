/*
 * Binds one row of the points history list, whose root LinearLayout holds text views for date,
 * points and title. bind resolves the three in that order and stores them in final fields. It
 * throws a NullPointerException carrying the resource name of the first absent one, so a row
 * binding always has all three.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_user_impl.R;

/**
 * Binding for one points operation row: points, title and date.
 */
public final class ItemPointsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final TextView tvTitle;

  private ItemPointsHistoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDate, @NonNull TextView tvPoints, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvPoints = tvPoints;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPointsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_ width and height attributes are not applied as
    // LayoutParams, which matters once the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPointsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_points_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPointsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_points;
      TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast assumes the layout's top element
      // is a LinearLayout.
      return new ItemPointsHistoryBinding((LinearLayout) rootView, tvDate, tvPoints, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
