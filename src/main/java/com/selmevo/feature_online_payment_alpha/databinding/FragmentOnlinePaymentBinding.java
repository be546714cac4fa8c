/*
 * Gives typed access to the online payment screen's progress bar, toolbar and web view. inflate
 * creates the view tree and hands its root to bind. bind looks up the three children by ID in a
 * fixed order, then either returns a binding with all three set or throws, naming the first one
 * absent. Each call builds a new instance over the given views; no state is shared between
 * instances.
 */
package com.selmevo.feature_online_payment_alpha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selmevo.feature_online_payment_alpha.R;

public final class FragmentOnlinePaymentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  /**
   * bind makes no calls on the web view; it is returned exactly as the layout created it.
   */
  @NonNull
  public final WebView webview;

  private FragmentOnlinePaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the result is a detached root without
    // container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false even when a parent is given, so the inflater returns the layout
    // root rather than the parent. addView attaches it when asked.
    View root = inflater.inflate(R.layout.fragment_online_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnlinePaymentBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up; it is reported if that view is missing.
    int id;
    // The lookup order is progressBar, toolbar, webview; id tracks the current one so the error
    // path can name it.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other class throws ClassCastException here.
      return new FragmentOnlinePaymentBinding((ConstraintLayout) rootView, progressBar, toolbar,
          webview);
    }
    // A missing webview, for example, gives a message ending in ":id/webview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
