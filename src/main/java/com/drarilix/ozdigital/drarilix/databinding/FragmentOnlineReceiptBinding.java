/*
 * Binds the online receipt screen, R.layout.fragment_online_receipt, to a progress bar, a toolbar
 * and a WebView. inflate builds the layout and hands the root to bind. bind checks the three ids
 * in order and throws with the name of the first one it cannot find.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.drarilix.ozdigital.drarilix.R;

public final class FragmentOnlineReceiptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressReceipt;

  @NonNull
  public final MaterialToolbar toolbarOnlineReceipt;

  @NonNull
  public final WebView wvReceipt;

  private FragmentOnlineReceiptBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressReceipt, @NonNull MaterialToolbar toolbarOnlineReceipt,
      @NonNull WebView wvReceipt) {
    this.rootView = rootView;
    this.progressReceipt = progressReceipt;
    this.toolbarOnlineReceipt = toolbarOnlineReceipt;
    this.wvReceipt = wvReceipt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlineReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params. Any attaching is done by addView below, so
    // the returned root is the layout itself.
    View root = inflater.inflate(R.layout.fragment_online_receipt, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlineReceiptBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A single exit for all three checks. After a break, id holds the id that failed, and the
    // exception is built after the block.
    missingId: {
      id = R.id.progressReceipt;
      ProgressBar progressReceipt = ViewBindings.findChildViewById(rootView, id);
      if (progressReceipt == null) {
        break missingId;
      }

      id = R.id.toolbarOnlineReceipt;
      MaterialToolbar toolbarOnlineReceipt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOnlineReceipt == null) {
        break missingId;
      }

      id = R.id.wvReceipt;
      WebView wvReceipt = ViewBindings.findChildViewById(rootView, id);
      if (wvReceipt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException before any
      // binding is returned.
      return new FragmentOnlineReceiptBinding((ConstraintLayout) rootView, progressReceipt,
          toolbarOnlineReceipt, wvReceipt);
    }
    // For example, a root with progressReceipt but no toolbarOnlineReceipt gives the message with
    // that id's name, and wvReceipt is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
