/*
 * Binds the views of the layout_my_data_loading layout to typed fields so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, which finds each of nine child
 * views by resource ID in a fixed order. bind builds the binding only when every view is found.
 * Otherwise it stops at the first missing one and throws a NullPointerException naming that ID.
 * getRoot hands back the layout's root, which bind treats as a ConstraintLayout.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarilix.ozdigital.drarilix.R;

public final class LayoutMyDataLoadingBinding implements ViewBinding {
  /**
   * Set once in the constructor and returned by getRoot; it is typed ConstraintLayout because bind
   * casts the supplied root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText shimmerBirthdayEdit;

  @NonNull
  public final TextInputLayout shimmerBirthdayInputLayout;

  @NonNull
  public final TextInputEditText shimmerEmailEdit;

  @NonNull
  public final TextInputLayout shimmerEmailInputLayout;

  @NonNull
  public final TextView shimmerErrorSave;

  @NonNull
  public final TextInputEditText shimmerNameEdit;

  @NonNull
  public final TextInputLayout shimmerNameInputLayout;

  @NonNull
  public final TextView shimmerTitle;

  @NonNull
  public final MaterialToolbar shimmerToolbarMyData;

  private LayoutMyDataLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText shimmerBirthdayEdit,
      @NonNull TextInputLayout shimmerBirthdayInputLayout,
      @NonNull TextInputEditText shimmerEmailEdit,
      @NonNull TextInputLayout shimmerEmailInputLayout, @NonNull TextView shimmerErrorSave,
      @NonNull TextInputEditText shimmerNameEdit,
      @NonNull TextInputLayout shimmerNameInputLayout, @NonNull TextView shimmerTitle,
      @NonNull MaterialToolbar shimmerToolbarMyData) {
    this.rootView = rootView;
    this.shimmerBirthdayEdit = shimmerBirthdayEdit;
    this.shimmerBirthdayInputLayout = shimmerBirthdayInputLayout;
    this.shimmerEmailEdit = shimmerEmailEdit;
    this.shimmerEmailInputLayout = shimmerEmailInputLayout;
    this.shimmerErrorSave = shimmerErrorSave;
    this.shimmerNameEdit = shimmerNameEdit;
    this.shimmerNameInputLayout = shimmerNameInputLayout;
    this.shimmerTitle = shimmerTitle;
    this.shimmerToolbarMyData = shimmerToolbarMyData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyDataLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a parent and must
    // be added to a view tree by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyDataLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, and the parent is passed only so layout params can be built
    // from it; attaching happens on the next lines. A true attachToParent therefore needs a
    // non-null parent, or addView is called on null.
    View root = inflater.inflate(R.layout.layout_my_data_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same lookups serve inflated views and views that already exist, so inflate does not
    // search itself.
    return bind(root);
  }

  @NonNull
  public static LayoutMyDataLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so after any break id holds the first
    // missing ID. A full success returns from inside the block, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.shimmer_birthday_edit;
      TextInputEditText shimmerBirthdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBirthdayEdit == null) {
        break missingId;
      }

      id = R.id.shimmer_birthday_input_layout;
      TextInputLayout shimmerBirthdayInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBirthdayInputLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_email_edit;
      TextInputEditText shimmerEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEmailEdit == null) {
        break missingId;
      }

      id = R.id.shimmer_email_input_layout;
      TextInputLayout shimmerEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_error_save;
      TextView shimmerErrorSave = ViewBindings.findChildViewById(rootView, id);
      if (shimmerErrorSave == null) {
        break missingId;
      }

      id = R.id.shimmer_name_edit;
      TextInputEditText shimmerNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNameEdit == null) {
        break missingId;
      }

      id = R.id.shimmer_name_input_layout;
      TextInputLayout shimmerNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerNameInputLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_title;
      TextView shimmerTitle = ViewBindings.findChildViewById(rootView, id);
      if (shimmerTitle == null) {
        break missingId;
      }

      id = R.id.shimmerToolbarMyData;
      MaterialToolbar shimmerToolbarMyData = ViewBindings.findChildViewById(rootView, id);
      if (shimmerToolbarMyData == null) {
        break missingId;
      }

      // The cast needs the supplied root to be a ConstraintLayout; any other view type raises
      // ClassCastException here, after all nine lookups have passed.
      return new LayoutMyDataLoadingBinding((ConstraintLayout) rootView, shimmerBirthdayEdit,
          shimmerBirthdayInputLayout, shimmerEmailEdit, shimmerEmailInputLayout, shimmerErrorSave,
          shimmerNameEdit, shimmerNameInputLayout, shimmerTitle, shimmerToolbarMyData);
    }
    // getResourceName turns the integer ID into its full resource name. For example, if
    // shimmer_email_edit is absent, the lookups for the two birthday views pass, the third breaks,
    // and the message ends with the name for that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
