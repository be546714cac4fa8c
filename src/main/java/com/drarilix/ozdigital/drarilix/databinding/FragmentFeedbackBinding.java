/*
 * Binds the feedback layout to typed fields. The fields hold text views, a constraint Group, a
 * text input and its layout, a photo RecyclerView, a LoadingButton and a nested rating bar
 * binding. The inflate overloads build the tree and pass it to bind, which resolves each child by
 * id in order. bind throws a NullPointerException naming the first child that is absent. The
 * rating bar is found as a plain view and then handed to ItemRatingBarBinding.bind, so its field
 * holds that nested binding rather than a view.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.LoadingButton;

public final class FragmentFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cont is not a separate child. bind sets it to rootView itself, so cont and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout cont;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final Group feedbackGroup;

  @NonNull
  public final TextInputLayout feedbackLayout;

  @NonNull
  public final TextInputEditText inputFeedback;

  @NonNull
  public final RecyclerView photoRecycler;

  /**
   * Holds a binding, not a view; reach the rating bar's views through this object's own members.
   */
  @NonNull
  public final ItemRatingBarBinding ratingBar;

  @NonNull
  public final LoadingButton sendFeedback;

  @NonNull
  public final TextView titleFeedback;

  private FragmentFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cont, @NonNull TextView errorTv, @NonNull Group feedbackGroup,
      @NonNull TextInputLayout feedbackLayout, @NonNull TextInputEditText inputFeedback,
      @NonNull RecyclerView photoRecycler, @NonNull ItemRatingBarBinding ratingBar,
      @NonNull LoadingButton sendFeedback, @NonNull TextView titleFeedback) {
    this.rootView = rootView;
    this.cont = cont;
    this.errorTv = errorTv;
    this.feedbackGroup = feedbackGroup;
    this.feedbackLayout = feedbackLayout;
    this.inputFeedback = inputFeedback;
    this.photoRecycler = photoRecycler;
    this.ratingBar = ratingBar;
    this.sendFeedback = sendFeedback;
    this.titleFeedback = titleFeedback;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root comes back detached and its XML layout parameters go unused.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView does it afterwards when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This runs before any lookup and has no null check, so the cast throws a ClassCastException
      // at once if rootView is not a ConstraintLayout.
      ConstraintLayout cont = (ConstraintLayout) rootView;

      id = R.id.errorTv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.feedbackGroup;
      Group feedbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.feedbackLayout;
      TextInputLayout feedbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (feedbackLayout == null) {
        break missingId;
      }

      id = R.id.inputFeedback;
      TextInputEditText inputFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputFeedback == null) {
        break missingId;
      }

      id = R.id.photoRecycler;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // Typed as View because only the id's presence is checked here; the typed wrapper is built
      // below.
      View ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }
      // This runs only after the null check above, so ItemRatingBarBinding.bind is never handed a
      // null view.
      ItemRatingBarBinding binding_ratingBar = ItemRatingBarBinding.bind(ratingBar);

      id = R.id.sendFeedback;
      LoadingButton sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = R.id.titleFeedback;
      TextView titleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedback == null) {
        break missingId;
      }

      return new FragmentFeedbackBinding((ConstraintLayout) rootView, cont, errorTv, feedbackGroup,
          feedbackLayout, inputFeedback, photoRecycler, binding_ratingBar, sendFeedback,
          titleFeedback);
    }
    // If sendFeedback is absent, the six earlier lookups and the rating bar wrap succeed. id then
    // equals R.id.sendFeedback, and titleFeedback is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
