/*
 * Wraps the item_story_tab layout, whose root is itself the LinearProgressIndicator, so no child
 * lookup is needed: inflate creates the view and bind casts it.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;

@SuppressWarnings("unused")
public final class ItemStoryTabBinding implements ViewBinding {
  @NonNull
  private final LinearProgressIndicator rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearProgressIndicator storyProgress;

  private ItemStoryTabBinding(@NonNull LinearProgressIndicator rootView,
      @NonNull LinearProgressIndicator storyProgress) {
    this.rootView = rootView;
    this.storyProgress = storyProgress;
  }

  @Override
  @NonNull
  public LinearProgressIndicator getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryTabBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null view would pass the casts below
    // and produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    LinearProgressIndicator storyProgress = (LinearProgressIndicator) rootView;

    return new ItemStoryTabBinding((LinearProgressIndicator) rootView, storyProgress);
  }
}
