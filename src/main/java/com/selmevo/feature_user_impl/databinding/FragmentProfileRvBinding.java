/*
 * Gives typed access to a profile screen layout made of a close button, a logout button and a list
 * under a LinearLayout root. inflate loads the layout and delegates to bind. bind resolves the
 * three ids in the order close, logout, recycler, and either builds the binding or throws for the
 * first id not found. Instances are fixed holders; calling bind again on the same root yields a
 * new holder pointing at the same views.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_user_impl.R;

/**
 * Binding for a LinearLayout root with the close and logout buttons and the profile list.
 */
public final class FragmentProfileRvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView logoutButton;

  @NonNull
  public final RecyclerView recycler;

  private FragmentProfileRvBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton, @NonNull ImageView logoutButton, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoutButton = logoutButton;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, LayoutInflater would return the parent instead of this layout's
    // root, so false is passed and the view is attached afterwards.
    View root = inflater.inflate(R.layout.fragment_profile_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileRvBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      ImageView logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new FragmentProfileRvBinding((LinearLayout) rootView, closeButton, logoutButton, recycler);
    }
    // Reached only after a break; getResourceName gives the full package:type/entry name, so the
    // message points at the exact id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
