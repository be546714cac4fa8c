/*
 * Binds one order-history row: a nested RecyclerView for the order's products, text views for
 * amount, number and status, a rating bar and a shape view. bind walks the six ids in declaration
 * order, and the first absent view ends the walk and is reported by resource name. When all six
 * are present it returns an immutable binding around the ConstraintLayout root. inflate is the
 * usual way in, and bind alone serves a view that was inflated elsewhere.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_history.xml" için üretilen ViewBinding sınıfı.
 *
 * Bu sınıf 6 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Ürün listesi
 * * Sipariş tutarı
 * * Sipariş numarası
 * * Sipariş durumu
 * * Puanlama çubuğu
 * * Görsel
 * **/

public final class ItemOrderHistoryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the RecyclerView itself is held here; this class sets neither its adapter nor its
     * layout manager.
     */
    @NonNull
    public final RecyclerView rvOrderProductsItem;
    @NonNull
    public final AppCompatTextView tvOrderAmount;
    @NonNull
    public final AppCompatTextView tvOrderNumber;
    @NonNull
    public final AppCompatTextView tvOrderStatus;
    @NonNull
    public final AppCompatRatingBar tvRatingBar;
    /**
     * Typed as plain View, so the lookup accepts any widget that carries this id.
     */
    @NonNull
    public final View viewShape;

    private ItemOrderHistoryBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvOrderProductsItem,
            @NonNull AppCompatTextView tvOrderAmount,
            @NonNull AppCompatTextView tvOrderNumber,
            @NonNull AppCompatTextView tvOrderStatus,
            @NonNull AppCompatRatingBar tvRatingBar,
            @NonNull View viewShape) {
        this.rootView = rootView;
        this.rvOrderProductsItem = rvOrderProductsItem;
        this.tvOrderAmount = tvOrderAmount;
        this.tvOrderNumber = tvOrderNumber;
        this.tvOrderStatus = tvOrderStatus;
        this.tvRatingBar = tvRatingBar;
        this.viewShape = viewShape;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. The view joins the
        // parent in the next step, and only if attachToParent is true.
        View root = inflater.inflate(R.layout.item_order_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that, after any break, it still identifies the view
        // that was not found. With all six present, control never reaches the throw.
        missingId: {
            id = R.id.rvOrderProductsItem;
            RecyclerView rvOrderProductsItem = ViewBindings.findChildViewById(rootView, id);
            if (rvOrderProductsItem == null) {
                break missingId;
            }

            id = R.id.tvOrderAmount;
            AppCompatTextView tvOrderAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderAmount == null) {
                break missingId;
            }

            id = R.id.tvOrderNumber;
            AppCompatTextView tvOrderNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderNumber == null) {
                break missingId;
            }

            id = R.id.tvOrderStatus;
            AppCompatTextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvOrderStatus == null) {
                break missingId;
            }

            id = R.id.tvRatingBar;
            AppCompatRatingBar tvRatingBar = ViewBindings.findChildViewById(rootView, id);
            if (tvRatingBar == null) {
                break missingId;
            }

            id = R.id.viewShape;
            View viewShape = ViewBindings.findChildViewById(rootView, id);
            if (viewShape == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed, so no constructor argument can be null.
            return new ItemOrderHistoryBinding((ConstraintLayout) rootView, rvOrderProductsItem,
                    tvOrderAmount, tvOrderNumber, tvOrderStatus, tvRatingBar, viewShape);
        }
        // For example, if the rating bar is missing, the first four lookups pass and id is
        // R.id.tvRatingBar. The exception names that resource, and viewShape is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
