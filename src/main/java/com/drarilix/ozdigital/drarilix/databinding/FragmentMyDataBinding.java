/*
 * Binds the my-data form layout, R.layout.fragment_my_data, with fields for name, email and
 * birthday input and edit pairs, guidelines, a group, an error text, a save button and a shimmer
 * loading placeholder. inflate builds the layout and delegates to bind. bind checks sixteen child
 * ids one after another, stopping at the first that is missing. It also wraps the included loading
 * layout in LayoutMyDataLoadingBinding. The layout field is not looked up but taken from the root
 * itself, so it always refers to the same object as getRoot.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.views.buttons.SaveButton;

public final class FragmentMyDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each input appears twice, as the TextInputEditText that holds the text and as the
   * TextInputLayout that wraps it. Both are required by bind.
   */
  @NonNull
  public final TextInputEditText birthdayEdit;

  @NonNull
  public final TextView birthdayInfo;

  @NonNull
  public final TextInputLayout birthdayInputLayout;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final TextView errorSave;

  /**
   * The same object as rootView, stored under the root element's own id, so code can use either
   * reference.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A ConstraintLayout Group, found by id like any other child, so its absence is reported like a
   * missing view.
   */
  @NonNull
  public final Group myDataGroup;

  @NonNull
  public final TextInputEditText nameEdit;

  @NonNull
  public final TextInputLayout nameInputLayout;

  /**
   * Typed as the project's own SaveButton. If the view under saveButton is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SaveButton saveButton;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  /**
   * A nested binding built from the view found under shimmer_layout, separate from the shimmer
   * container field above it.
   */
  @NonNull
  public final LayoutMyDataLoadingBinding shimmerLayout;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbarMyData;

  private FragmentMyDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText birthdayEdit, @NonNull TextView birthdayInfo,
      @NonNull TextInputLayout birthdayInputLayout, @NonNull TextInputEditText emailEdit,
      @NonNull TextInputLayout emailInputLayout, @NonNull Guideline endGuideline,
      @NonNull TextView errorSave, @NonNull ConstraintLayout layout, @NonNull Group myDataGroup,
      @NonNull TextInputEditText nameEdit, @NonNull TextInputLayout nameInputLayout,
      @NonNull SaveButton saveButton, @NonNull ShimmerFrameLayout shimmer,
      @NonNull LayoutMyDataLoadingBinding shimmerLayout, @NonNull Guideline startGuideline,
      @NonNull TextView title, @NonNull MaterialToolbar toolbarMyData) {
    this.rootView = rootView;
    this.birthdayEdit = birthdayEdit;
    this.birthdayInfo = birthdayInfo;
    this.birthdayInputLayout = birthdayInputLayout;
    this.emailEdit = emailEdit;
    this.emailInputLayout = emailInputLayout;
    this.endGuideline = endGuideline;
    this.errorSave = errorSave;
    this.layout = layout;
    this.myDataGroup = myDataGroup;
    this.nameEdit = nameEdit;
    this.nameInputLayout = nameInputLayout;
    this.saveButton = saveButton;
    this.shimmer = shimmer;
    this.shimmerLayout = shimmerLayout;
    this.startGuideline = startGuideline;
    this.title = title;
    this.toolbarMyData = toolbarMyData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment is decided by attachToParent just below.
    View root = inflater.inflate(R.layout.fragment_my_data, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDataBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in field order. id is updated before each one, so a break names the view
    // that failed.
    missingId: {
      id = R.id.birthday_edit;
      TextInputEditText birthdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (birthdayEdit == null) {
        break missingId;
      }

      id = R.id.birthday_info;
      TextView birthdayInfo = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInfo == null) {
        break missingId;
      }

      id = R.id.birthday_input_layout;
      TextInputLayout birthdayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (birthdayInputLayout == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.error_save;
      TextView errorSave = ViewBindings.findChildViewById(rootView, id);
      if (errorSave == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out, and id keeps R.id.error_save
      // until the next assignment. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.myDataGroup;
      Group myDataGroup = ViewBindings.findChildViewById(rootView, id);
      if (myDataGroup == null) {
        break missingId;
      }

      id = R.id.name_edit;
      TextInputEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      SaveButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      View shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      // A failure inside the nested bind surfaces before startGuideline, title and toolbarMyData
      // are checked.
      LayoutMyDataLoadingBinding binding_shimmerLayout = LayoutMyDataLoadingBinding.bind(shimmerLayout);

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarMyData;
      MaterialToolbar toolbarMyData = ViewBindings.findChildViewById(rootView, id);
      if (toolbarMyData == null) {
        break missingId;
      }

      // rootView is cast again for the root slot and passed with layout, so the two fields hold
      // the same instance.
      return new FragmentMyDataBinding((ConstraintLayout) rootView, birthdayEdit, birthdayInfo,
          birthdayInputLayout, emailEdit, emailInputLayout, endGuideline, errorSave, layout,
          myDataGroup, nameEdit, nameInputLayout, saveButton, shimmer, binding_shimmerLayout,
          startGuideline, title, toolbarMyData);
    }
    // For example, if every view through shimmer is present but shimmer_layout is missing, id is
    // R.id.shimmer_layout, and the message gives that name. The remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
