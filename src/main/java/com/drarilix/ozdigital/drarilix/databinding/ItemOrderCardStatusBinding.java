/*
 * Wraps the order-card status layout with typed references to its progress indicator, status image
 * and two text views, so callers reach them without repeated lookups. Both inflate overloads end
 * in bind, which searches the root by id in a fixed order. It builds the binding only when all
 * four views are found; otherwise it throws with the name of the first missing id. All fields are
 * final, so a binding stays fixed once bind returns.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_card_status.xml" için üretilen ViewBinding sınıfı.
 *
 * Bu sınıf 4 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Durum görseli
 * * İlerleme göstergesi
 * * Durum başlığı
 * * Teslimat durumu
 * **/
public final class ItemOrderCardStatusBinding implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the incoming view to ConstraintLayout, so a layout whose
     * root is some other type fails there with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator indicatorStateProgress;
    @NonNull
    public final AppCompatImageView statusImage;
    @NonNull
    public final AppCompatTextView tvStatusDelivery;
    @NonNull
    public final AppCompatTextView tvStatusTitle;

    /**
     * Private, so instances come only from bind, after every view has been found non-null.
     */
    private ItemOrderCardStatusBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircularProgressIndicator indicatorStateProgress,
            @NonNull AppCompatImageView statusImage,
            @NonNull AppCompatTextView tvStatusDelivery,
            @NonNull AppCompatTextView tvStatusTitle) {
        this.rootView = rootView;
        this.indicatorStateProgress = indicatorStateProgress;
        this.statusImage = statusImage;
        this.tvStatusDelivery = tvStatusDelivery;
        this.tvStatusTitle = tvStatusTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCardStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderCardStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the parent without adding the view. Adding is done separately below and needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_card_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCardStatusBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.indicatorStateProgress;
            CircularProgressIndicator indicatorStateProgress = ViewBindings.findChildViewById(
                    rootView, id);
            if (indicatorStateProgress == null) {
                break missingId;
            }

            id = R.id.statusImage;
            AppCompatImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }

            id = R.id.tvStatusDelivery;
            AppCompatTextView tvStatusDelivery = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusDelivery == null) {
                break missingId;
            }

            id = R.id.tvStatusTitle;
            AppCompatTextView tvStatusTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusTitle == null) {
                break missingId;
            }

            return new ItemOrderCardStatusBinding((ConstraintLayout) rootView,
                    indicatorStateProgress, statusImage, tvStatusDelivery, tvStatusTitle);
        }
        // id still holds the last id tried, so the message names the first view that was missing.
        // For example, if statusImage is absent the lookups stop there and its full resource name
        // is reported, even if later views are also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
