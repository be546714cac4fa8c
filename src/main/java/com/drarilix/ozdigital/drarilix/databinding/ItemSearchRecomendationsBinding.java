/*
 * Holds the label and RecyclerView of the item_search_recomendations layout under a
 * ConstraintLayout root. Either inflate overload inflates the layout and hands it to bind. bind
 * requires both children by id and throws a NullPointerException naming the first one it cannot
 * find.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class ItemSearchRecomendationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  /**
   * This holder sets no adapter or layout manager on the RecyclerView; it only stores the
   * reference that bind found.
   */
  @NonNull
  public final RecyclerView recommendationsRecycler;

  private ItemSearchRecomendationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView label, @NonNull RecyclerView recommendationsRecycler) {
    this.rootView = rootView;
    this.label = label;
    this.recommendationsRecycler = recommendationsRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecomendationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecomendationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_recomendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecomendationsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error can name the first missing view.
    int id;
    // label is checked before recommendations_recycler, so if both are absent the message names
    // label.
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.recommendations_recycler;
      RecyclerView recommendationsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendationsRecycler == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemSearchRecomendationsBinding((ConstraintLayout) rootView, label,
          recommendationsRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
