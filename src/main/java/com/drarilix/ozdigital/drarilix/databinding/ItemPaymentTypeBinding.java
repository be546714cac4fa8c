/*
 * Binds the payment type item, whose whole layout is a single MaterialButton, so bind casts the
 * root instead of searching for children and has no missing-id path.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_payment_type.xml" için üretilen ViewBinding sınıfı.
 * Bu sınıf 1 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Ödeme seçim butonu
 * **/
public final class ItemPaymentTypeBinding implements ViewBinding {
    @NonNull
    private final MaterialButton rootView;

    /**
     * Holds the same object as rootView, so button and getRoot() return one MaterialButton.
     */
    @NonNull
    public final MaterialButton button;

    private ItemPaymentTypeBinding(@NonNull MaterialButton rootView,
            @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public MaterialButton getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPaymentTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_payment_type, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPaymentTypeBinding bind(@NonNull View rootView) {
        // Besides a wrong root type, this is the only failure: a null view throws a
        // NullPointerException with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws a ClassCastException if the layout's root is not a MaterialButton.
        MaterialButton button = (MaterialButton) rootView;

        return new ItemPaymentTypeBinding((MaterialButton) rootView, button);
    }
}
