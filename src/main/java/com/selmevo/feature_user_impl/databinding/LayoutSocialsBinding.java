/*
 * Wraps layout_socials, a LinearLayout holding device and version TextViews and the vk
 * FloatingActionButton. inflate creates the view and calls bind. bind resolves the three children
 * in that order and throws NullPointerException naming the first missing id. A complete holder is
 * returned only when all three are present.
 */
package com.selmevo.feature_user_impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selmevo.feature_user_impl.R;

public final class LayoutSocialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView device;

  /**
   * Only the version and vk ids also occur in other layouts in this package. Each is resolved
   * within this layout's own root.
   */
  @NonNull
  public final TextView version;

  @NonNull
  public final FloatingActionButton vk;

  private LayoutSocialsBinding(@NonNull LinearLayout rootView, @NonNull TextView device,
      @NonNull TextView version, @NonNull FloatingActionButton vk) {
    this.rootView = rootView;
    this.device = device;
    this.version = version;
    this.vk = vk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSocialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSocialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's LinearLayout. attachToParent=true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_socials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSocialsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // device is checked first, so a layout lacking both device and vk reports device.
      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      id = R.id.vk;
      // The view under id vk must be a FloatingActionButton, otherwise the assignment throws
      // ClassCastException.
      FloatingActionButton vk = ViewBindings.findChildViewById(rootView, id);
      if (vk == null) {
        break missingId;
      }

      // The root cast comes last. A non-LinearLayout root throws ClassCastException only after the
      // children were found.
      return new LayoutSocialsBinding((LinearLayout) rootView, device, version, vk);
    }
    // id holds whichever of device, version or vk failed, and its resource name is placed in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
