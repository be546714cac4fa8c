/*
 * Binds the item_cart_sushi_options layout, holding twelve required child views: four CounterView
 * instances, five text views, a SwitchCompat, a nested ConstraintLayout and a Group. The static
 * inflate methods create the view tree and hand its root to bind, which looks each view up by id
 * in a fixed order and throws on the first one that is absent, so a returned binding never holds
 * null. The root itself must be a ConstraintLayout and is what getRoot returns.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.cart.CounterView;

public final class ItemCartSushiOptionsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, typed by the cast in bind; unlike optionsContainer it is not looked
   * up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * CounterView comes from the app's presentation.cart package; this binding only finds and stores
   * it.
   */
  @NonNull
  public final CounterView gingerCounter;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatTextView labelGinger;

  @NonNull
  public final AppCompatTextView labelSauce;

  @NonNull
  public final AppCompatTextView labelSet;

  @NonNull
  public final AppCompatTextView labelWasabi;

  /**
   * Found among the root's descendants by id, so it is a separate view from the root returned by
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final CounterView sauceCounter;

  @NonNull
  public final CounterView setCounter;

  @NonNull
  public final SwitchCompat settingSwitch;

  /**
   * A Group, so setting its visibility applies to every view it references in the layout.
   */
  @NonNull
  public final Group summaryGroup;

  @NonNull
  public final CounterView wasabiCounter;

  private ItemCartSushiOptionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CounterView gingerCounter, @NonNull TextView label,
      @NonNull AppCompatTextView labelGinger, @NonNull AppCompatTextView labelSauce,
      @NonNull AppCompatTextView labelSet, @NonNull AppCompatTextView labelWasabi,
      @NonNull ConstraintLayout optionsContainer, @NonNull CounterView sauceCounter,
      @NonNull CounterView setCounter, @NonNull SwitchCompat settingSwitch,
      @NonNull Group summaryGroup, @NonNull CounterView wasabiCounter) {
    this.rootView = rootView;
    this.gingerCounter = gingerCounter;
    this.label = label;
    this.labelGinger = labelGinger;
    this.labelSauce = labelSauce;
    this.labelSet = labelSet;
    this.labelWasabi = labelWasabi;
    this.optionsContainer = optionsContainer;
    this.sauceCounter = sauceCounter;
    this.setCounter = setCounter;
    this.settingSwitch = settingSwitch;
    this.summaryGroup = summaryGroup;
    this.wasabiCounter = wasabiCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartSushiOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root receives no parent layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartSushiOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view; the view is added below only when asked, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.item_cart_sushi_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartSushiOptionsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    // Lookups run in the order listed, so when several views are absent only the first is named:
    // with both label and wasabi_counter missing, id is R.id.label at the break.
    missingId: {
      id = R.id.ginger_counter;
      CounterView gingerCounter = ViewBindings.findChildViewById(rootView, id);
      if (gingerCounter == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.label_ginger;
      AppCompatTextView labelGinger = ViewBindings.findChildViewById(rootView, id);
      if (labelGinger == null) {
        break missingId;
      }

      id = R.id.label_sauce;
      AppCompatTextView labelSauce = ViewBindings.findChildViewById(rootView, id);
      if (labelSauce == null) {
        break missingId;
      }

      id = R.id.label_set;
      AppCompatTextView labelSet = ViewBindings.findChildViewById(rootView, id);
      if (labelSet == null) {
        break missingId;
      }

      id = R.id.label_wasabi;
      AppCompatTextView labelWasabi = ViewBindings.findChildViewById(rootView, id);
      if (labelWasabi == null) {
        break missingId;
      }

      id = R.id.options_container;
      ConstraintLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.sauce_counter;
      CounterView sauceCounter = ViewBindings.findChildViewById(rootView, id);
      if (sauceCounter == null) {
        break missingId;
      }

      id = R.id.set_counter;
      CounterView setCounter = ViewBindings.findChildViewById(rootView, id);
      if (setCounter == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      SwitchCompat settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.summary_group;
      Group summaryGroup = ViewBindings.findChildViewById(rootView, id);
      if (summaryGroup == null) {
        break missingId;
      }

      id = R.id.wasabi_counter;
      CounterView wasabiCounter = ViewBindings.findChildViewById(rootView, id);
      if (wasabiCounter == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // ConstraintLayout, even after all twelve lookups succeed.
      return new ItemCartSushiOptionsBinding((ConstraintLayout) rootView, gingerCounter, label,
          labelGinger, labelSauce, labelSet, labelWasabi, optionsContainer, sauceCounter, setCounter,
          settingSwitch, summaryGroup, wasabiCounter);
    }
    // getResourceName turns the integer id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
