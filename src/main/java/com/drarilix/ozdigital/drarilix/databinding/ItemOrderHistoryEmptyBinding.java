/*
 * Binds the empty order-history layout, a LinearLayout with a show-menu button, an image and a
 * message text. inflate creates the views and bind looks up the three children. bind returns a
 * holder of final references, or throws a NullPointerException naming the first missing id;
 * getRoot returns the LinearLayout itself.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_history_empty.xml" için üretilen ViewBinding sınıfı.
 *
 * Bu sınıf 3 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Menü göster butonu
 * * Görsel
 * * Boş durum başlığı
 * **/

public final class ItemOrderHistoryEmptyBinding implements ViewBinding {

    /**
     * bind casts the incoming view to LinearLayout, so this layout's root must be that type or
     * bind fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton btnShowMenu;
    @NonNull
    public final AppCompatImageView ivEmptyOrders;
    @NonNull
    public final AppCompatTextView tvEmptyOrders;

    private ItemOrderHistoryEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull MaterialButton btnShowMenu,
            @NonNull AppCompatImageView ivEmptyOrders,
            @NonNull AppCompatTextView tvEmptyOrders) {
        this.rootView = rootView;
        this.btnShowMenu = btnShowMenu;
        this.ivEmptyOrders = ivEmptyOrders;
        this.tvEmptyOrders = tvEmptyOrders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflater has nothing to build layout params from and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHistoryEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_history_empty, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since attachToParent true with a null parent throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryEmptyBinding bind(@NonNull View rootView) {
        int id;
        // Order is btnShowMenu, ivEmptyOrders, tvEmptyOrders; a break at any step leaves id on
        // that view for the error message below.
        missingId: {
            id = R.id.btnShowMenu;
            MaterialButton btnShowMenu = ViewBindings.findChildViewById(rootView, id);
            if (btnShowMenu == null) {
                break missingId;
            }

            id = R.id.ivEmptyOrders;
            AppCompatImageView ivEmptyOrders = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyOrders == null) {
                break missingId;
            }

            id = R.id.tvEmptyOrders;
            AppCompatTextView tvEmptyOrders = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyOrders == null) {
                break missingId;
            }

            // Built only after all three lookups returned non-null views.
            return new ItemOrderHistoryEmptyBinding((LinearLayout) rootView, btnShowMenu,
                    ivEmptyOrders, tvEmptyOrders);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
