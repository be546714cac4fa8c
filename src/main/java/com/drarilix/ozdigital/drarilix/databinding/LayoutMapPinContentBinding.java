/*
 * Binds layout_map_pin_content, a ConstraintLayout root that holds a CardView and a primary text.
 * inflate builds the layout detached, adds it to a parent if asked, and passes the root to bind.
 * bind finds the card, takes the root as container, and then finds primaryText. The first missing
 * child causes a NullPointerException naming its id.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class LayoutMapPinContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView card;

  /**
   * This is the same object that getRoot returns; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView primaryText;

  private LayoutMapPinContentBinding(@NonNull ConstraintLayout rootView, @NonNull CardView card,
      @NonNull ConstraintLayout container, @NonNull TextView primaryText) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.primaryText = primaryText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMapPinContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMapPinContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_map_pin_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMapPinContentBinding bind(@NonNull View rootView) {
    // On a missing view, leaves the block with id set to that view's id.
    int id;
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast runs before primaryText is looked up. A root that is not a ConstraintLayout
      // throws ClassCastException even if primaryText is missing, but a missing card is reported
      // first.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      return new LayoutMapPinContentBinding((ConstraintLayout) rootView, card, container, primaryText);
    }
    // For example, if card is found but primaryText is not, id holds R.id.primaryText and
    // getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
