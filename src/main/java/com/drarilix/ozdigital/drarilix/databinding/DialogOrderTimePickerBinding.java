/*
 * Turns the layout R.layout.dialog_order_time_picker into an object whose final fields point at
 * its seven views: two buttons, two Guidelines, two RecyclerViews and a TextView. Both inflate
 * overloads build the view tree and then hand its root to bind. bind looks up each child by id and
 * only builds the object if every one is found. If a child is absent, bind throws
 * NullPointerException naming that id, so callers never receive a binding with a null field.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

public final class DialogOrderTimePickerBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Guideline guidelineHour;

  @NonNull
  public final Guideline guidelineMinute;

  @NonNull
  public final RecyclerView rvHour;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final TextView tvTimeAt;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null;
   * the constructor itself checks nothing.
   */
  private DialogOrderTimePickerBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull Guideline guidelineHour, @NonNull Guideline guidelineMinute,
      @NonNull RecyclerView rvHour, @NonNull RecyclerView rvMinutes, @NonNull TextView tvTimeAt) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.guidelineHour = guidelineHour;
    this.guidelineMinute = guidelineMinute;
    this.rvHour = rvHour;
    this.rvMinutes = rvMinutes;
    this.tvTimeAt = tvTimeAt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static DialogOrderTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOrderTimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachment is
    // always false here. That way the inflater returns the layout's own root instead of the
    // parent, and bind can look up children from that root.
    View root = inflater.inflate(R.layout.dialog_order_time_picker, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOrderTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first view not
    // found. The checks run in field order: if both btnCancel and tvTimeAt are absent, only
    // btnCancel is reported.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.guidelineHour;
      Guideline guidelineHour = ViewBindings.findChildViewById(rootView, id);
      if (guidelineHour == null) {
        break missingId;
      }

      id = R.id.guidelineMinute;
      Guideline guidelineMinute = ViewBindings.findChildViewById(rootView, id);
      if (guidelineMinute == null) {
        break missingId;
      }

      id = R.id.rvHour;
      RecyclerView rvHour = ViewBindings.findChildViewById(rootView, id);
      if (rvHour == null) {
        break missingId;
      }

      id = R.id.rvMinutes;
      RecyclerView rvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (rvMinutes == null) {
        break missingId;
      }

      id = R.id.tvTimeAt;
      TextView tvTimeAt = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAt == null) {
        break missingId;
      }

      // Even with every child found, this cast throws ClassCastException if rootView is not a
      // ConstraintLayout.
      return new DialogOrderTimePickerBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          guidelineHour, guidelineMinute, rvHour, rvMinutes, tvTimeAt);
    }
    // getResourceName turns the numeric id into its package:type/name string so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
