/*
 * Gives typed access to one story page built from fragment_story_item: its title, subtitle,
 * description, image and two MaterialButtons. inflate creates the view tree and hands it to bind.
 * bind looks the six children up in a fixed order and stops at the first miss. The fields are
 * public and final, set once in the private constructor, so a binding always reflects the single
 * view tree it was built from. That tree is exposed again through getRoot.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

/**
 * Typed references to the views of fragment_story_item, one story page of the stories pager.
 */
public final class FragmentStoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialButton openSectionButton;

  @NonNull
  public final MaterialButton promocode;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only way to get an instance, and every field it receives has already
   * been found.
   */
  private FragmentStoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description, @NonNull ImageView image, @NonNull MaterialButton openSectionButton, @NonNull MaterialButton promocode, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.openSectionButton = openSectionButton;
    this.promocode = promocode;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the returned view is this layout's root; if attachToParent is
    // true the root is added afterwards, which throws on a null parent.
    View root = inflater.inflate(R.layout.fragment_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by name.
    int id;
    missingId: {
      id = R.id.description;
      // findChildViewById returns null when no view under rootView carries this id, and that null
      // is what triggers the break.
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // openSectionButton and promocode are both MaterialButtons, so the field names are the only
      // thing telling them apart.
      id = R.id.openSectionButton;
      MaterialButton openSectionButton = ViewBindings.findChildViewById(rootView, id);
      if (openSectionButton == null) {
        break missingId;
      }

      id = R.id.promocode;
      MaterialButton promocode = ViewBindings.findChildViewById(rootView, id);
      if (promocode == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Lookups run description, image, openSectionButton, promocode, subtitle, title; a layout
      // missing both image and title reports only image.
      return new FragmentStoryItemBinding((ConstraintLayout) rootView, description, image, openSectionButton, promocode, subtitle, title);
    }
    // getResourceName gives the full name in package:type/entry form, e.g. ending in id/promocode,
    // which is easier to trace than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
