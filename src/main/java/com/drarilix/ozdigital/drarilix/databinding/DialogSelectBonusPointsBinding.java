/*
 * Binds the layout R.layout.dialog_select_bonus_points to an object with seven view fields and one
 * nested LayoutOrderSummaryBinding. That nested type is imported from the
 * com.selmevo.feature_order_impl.databinding package. inflate builds the tree and passes its root
 * to bind. bind finds each child by id, then hands the view under R.id.summary_container to
 * LayoutOrderSummaryBinding.bind. A missing id, here or inside the summary layout, ends bind with
 * a NullPointerException, so a returned binding has no null fields.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selmevo.feature_order_impl.databinding.LayoutOrderSummaryBinding;
import com.drarilix.ozdigital.drarilix.R;

public final class DialogSelectBonusPointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextInputEditText inputPoints;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatTextView labelInfo;

  @NonNull
  public final TextInputLayout points;

  @NonNull
  public final Slider pointsSlider;

  /**
   * A nested binding from another package. Its root is the view found under
   * R.id.summary_container, and its fields reach the views of that included layout.
   */
  @NonNull
  public final LayoutOrderSummaryBinding summaryContainer;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private DialogSelectBonusPointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull View indicator,
      @NonNull TextInputEditText inputPoints, @NonNull TextView label,
      @NonNull AppCompatTextView labelInfo, @NonNull TextInputLayout points,
      @NonNull Slider pointsSlider, @NonNull LayoutOrderSummaryBinding summaryContainer) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.indicator = indicator;
    this.inputPoints = inputPoints;
    this.label = label;
    this.labelInfo = labelInfo;
    this.points = points;
    this.pointsSlider = pointsSlider;
    this.summaryContainer = summaryContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBonusPointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBonusPointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns this layout's root, not the parent.
    View root = inflater.inflate(R.layout.dialog_select_bonus_points, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBonusPointsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its id, so after a break id names the first missing view. The
    // order runs from apply_button to summary_container.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.input_points;
      TextInputEditText inputPoints = ViewBindings.findChildViewById(rootView, id);
      if (inputPoints == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_info;
      AppCompatTextView labelInfo = ViewBindings.findChildViewById(rootView, id);
      if (labelInfo == null) {
        break missingId;
      }

      id = R.id.points;
      TextInputLayout points = ViewBindings.findChildViewById(rootView, id);
      if (points == null) {
        break missingId;
      }

      id = R.id.points_slider;
      Slider pointsSlider = ViewBindings.findChildViewById(rootView, id);
      if (pointsSlider == null) {
        break missingId;
      }

      id = R.id.summary_container;
      // Looked up as a plain View; LayoutOrderSummaryBinding.bind checks and casts the views
      // inside it.
      View summaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryContainer == null) {
        break missingId;
      }
      // If a view inside the summary layout is missing, the exception comes from the nested bind
      // and names that inner id, not summary_container.
      LayoutOrderSummaryBinding binding_summaryContainer = LayoutOrderSummaryBinding.bind(summaryContainer);

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogSelectBonusPointsBinding((ConstraintLayout) rootView, applyButton,
          indicator, inputPoints, label, labelInfo, points, pointsSlider, binding_summaryContainer);
    }
    // The numeric id becomes a package:type/name string so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
