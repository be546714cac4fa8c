/*
 * Binds the order card screen, R.layout.fragment_order_card, to a repeat-order button, a list, a
 * shadow view and a toolbar. inflate builds the layout and hands the root to bind. bind looks up
 * the four ids in order and throws for the first one missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentOrderCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRepeatOrder;

  @NonNull
  public final RecyclerView rvOrderCard;

  /**
   * Declared as a plain View, so any view class placed under the shadow id satisfies bind.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final MaterialToolbar toolbarCardOrder;

  private FragmentOrderCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRepeatOrder, @NonNull RecyclerView rvOrderCard,
      @NonNull View shadow, @NonNull MaterialToolbar toolbarCardOrder) {
    this.rootView = rootView;
    this.btnRepeatOrder = btnRepeatOrder;
    this.rvOrderCard = rvOrderCard;
    this.shadow = shadow;
    this.toolbarCardOrder = toolbarCardOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the root is returned detached unless
    // attachToParent adds it below.
    View root = inflater.inflate(R.layout.fragment_order_card, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id naming that view. Only a pass in which all four are
    // found reaches the return.
    missingId: {
      id = R.id.btnRepeatOrder;
      MaterialButton btnRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnRepeatOrder == null) {
        break missingId;
      }

      id = R.id.rvOrderCard;
      RecyclerView rvOrderCard = ViewBindings.findChildViewById(rootView, id);
      if (rvOrderCard == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbarCardOrder;
      MaterialToolbar toolbarCardOrder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarCardOrder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout at the layout's top level, or it throws
      // ClassCastException.
      return new FragmentOrderCardBinding((ConstraintLayout) rootView, btnRepeatOrder, rvOrderCard,
          shadow, toolbarCardOrder);
    }
    // For example, if btnRepeatOrder and rvOrderCard are found but shadow is not, id is
    // R.id.shadow, and toolbarCardOrder is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
