/*
 * Binds the FAQ layout's ConstraintLayout root to its list, toolbar and title views. bind resolves
 * the three children in the order rvFaq, toolbarFaq, tvTitleFaq. The first missing one stops the
 * lookups and is named in a NullPointerException; otherwise all three fields are set.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class FragmentFaqBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvFaq;

  @NonNull
  public final Toolbar toolbarFaq;

  @NonNull
  public final AppCompatTextView tvTitleFaq;

  private FragmentFaqBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvFaq,
      @NonNull Toolbar toolbarFaq, @NonNull AppCompatTextView tvTitleFaq) {
    this.rootView = rootView;
    this.rvFaq = rvFaq;
    this.toolbarFaq = toolbarFaq;
    this.tvTitleFaq = tvTitleFaq;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false). The root is not attached and, with no parent, gets
    // no layout parameters from its XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFaqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFaqBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvFaq;
      RecyclerView rvFaq = ViewBindings.findChildViewById(rootView, id);
      if (rvFaq == null) {
        break missingId;
      }

      id = R.id.toolbarFaq;
      Toolbar toolbarFaq = ViewBindings.findChildViewById(rootView, id);
      if (toolbarFaq == null) {
        break missingId;
      }

      id = R.id.tvTitleFaq;
      AppCompatTextView tvTitleFaq = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFaq == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if rootView is not a ConstraintLayout.
      return new FragmentFaqBinding((ConstraintLayout) rootView, rvFaq, toolbarFaq, tvTitleFaq);
    }
    // If toolbarFaq is absent, id was last set to R.id.toolbarFaq, so the message reports that
    // name and tvTitleFaq is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
