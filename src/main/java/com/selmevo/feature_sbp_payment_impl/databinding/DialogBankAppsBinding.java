/*
 * Binds the dialog_bank_apps layout: a ConstraintLayout root with two ImageViews, a RecyclerView
 * and two TextViews, each found by id. Both inflate overloads delegate to bind, which looks the
 * five views up in a fixed order and throws a NullPointerException naming the first one absent;
 * otherwise it returns a binding whose final fields hold every view.
 */
package com.selmevo.feature_sbp_payment_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_sbp_payment_impl.R;

public final class DialogBankAppsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgArrow;

  @NonNull
  public final ImageView imgSbp;

  /**
   * Only the reference is bound here; no adapter or layout manager is set on it in this class.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCompletePayment;

  @NonNull
  public final TextView tvHint;

  private DialogBankAppsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgArrow,
      @NonNull ImageView imgSbp, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCompletePayment, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.imgArrow = imgArrow;
    this.imgSbp = imgSbp;
    this.recyclerView = recyclerView;
    this.tvCompletePayment = tvCompletePayment;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBankAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBankAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the inflated root instead of parent, so bind sees
    // this layout; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_bank_apps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBankAppsBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the id that was not found.
    int id;
    missingId: {
      id = R.id.imgArrow;
      // findChildViewById looks among the root's descendants and yields null for an absent id,
      // which sends control out of the block.
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = R.id.imgSbp;
      ImageView imgSbp = ViewBindings.findChildViewById(rootView, id);
      if (imgSbp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCompletePayment;
      TextView tvCompletePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCompletePayment == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the root cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new DialogBankAppsBinding((ConstraintLayout) rootView, imgArrow, imgSbp, recyclerView,
          tvCompletePayment, tvHint);
    }
    // Example: if tvCompletePayment is absent, id stays R.id.tvCompletePayment, tvHint is never
    // looked up, and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
