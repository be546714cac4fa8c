/*
 * Binds the points history screen by inflating its layout and then resolving the list and toolbar
 * by id in bind. It keeps them in final public fields next to the private root. A lookup that
 * returns null stops bind before construction and raises a NullPointerException naming that id, so
 * a binding never holds a missing view.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.selmevo.feature_user_impl.R;

/**
 * Binding for a LinearLayout root with the points toolbar and list.
 */
public final class FragmentHistoryPointsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPoints;

  @NonNull
  public final MaterialToolbar toolbar;

  private FragmentHistoryPointsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvPoints, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.rvPoints = rvPoints;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryPointsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Asking the inflater to attach would make it return the parent instead of this layout's root,
    // so attaching is done here and bind receives the root itself.
    View root = inflater.inflate(R.layout.fragment_history_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryPointsBinding bind(@NonNull View rootView) {
    int id;
    // rv_points is checked before toolbar, so when both are absent the error names rv_points.
    missingId: {
      id = R.id.rv_points;
      RecyclerView rvPoints = ViewBindings.findChildViewById(rootView, id);
      if (rvPoints == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHistoryPointsBinding((LinearLayout) rootView, rvPoints, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
