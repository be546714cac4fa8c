/*
 * Wraps an inflated fragment_stories layout so callers reach its close button, indicator list and
 * pager through typed final fields instead of repeated id lookups. Both inflate overloads lead
 * into bind, which finds each required child under the root. It then either builds the instance
 * through the private constructor or throws, naming the first id it could not find. getRoot
 * returns the same view bind received, so that root has to be a ConstraintLayout.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of fragment_stories: progress indicators, close button and the pager.
 */
public final class FragmentStoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final RecyclerView indicators;

  @NonNull
  public final ViewPager2 storiesPager;

  /**
   * Only bind calls this, and only after all three lookups succeed, so no field is ever null.
   */
  private FragmentStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton, @NonNull RecyclerView indicators, @NonNull ViewPager2 storiesPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.indicators = indicators;
    this.storiesPager = storiesPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its layout_
    // attributes are not applied; use the three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so LayoutInflater returns the layout root rather than the
    // parent, while the parent still supplies layout params; attaching is done by hand below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoriesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.indicators;
      RecyclerView indicators = ViewBindings.findChildViewById(rootView, id);
      if (indicators == null) {
        break missingId;
      }

      id = R.id.storiesPager;
      ViewPager2 storiesPager = ViewBindings.findChildViewById(rootView, id);
      if (storiesPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new FragmentStoriesBinding((ConstraintLayout) rootView, closeButton, indicators, storiesPager);
    }
    // Reached only through break, with id still holding the failed lookup: if indicators is
    // missing, the message ends in id/indicators and storiesPager is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
