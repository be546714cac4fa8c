/*
 * Binds the support card layout, holding references to a call button, a message button, and
 * subtitle and title text views. inflate builds the view tree from the layout resource and passes
 * it to bind, which finds each child by id. bind stops at the first absent child and throws;
 * otherwise it returns an immutable holder whose getRoot yields the original ConstraintLayout.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_card_support.xml" için üretilen ViewBinding sınıfı.
 *
 * Bu sınıf 4 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Telefon bağlantı butonu
 * * Mesaj bağlantı butonu
 * * Destek alt başlık metni
 * * Destek başlık metni
 * **/

public final class ItemOrderCardSupportBinding implements ViewBinding {
    /**
     * This is the same object bind received, cast to ConstraintLayout, so any other root type
     * makes that cast throw.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnCallPhone;
    @NonNull
    public final MaterialButton btnSendMessage;
    @NonNull
    public final AppCompatTextView tvSubtitleSupport;
    @NonNull
    public final AppCompatTextView tvTitleSupport;

    private ItemOrderCardSupportBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnCallPhone,
            @NonNull MaterialButton btnSendMessage,
            @NonNull AppCompatTextView tvSubtitleSupport,
            @NonNull AppCompatTextView tvTitleSupport) {
        this.rootView = rootView;
        this.btnCallPhone = btnCallPhone;
        this.btnSendMessage = btnSendMessage;
        this.tvSubtitleSupport = tvSubtitleSupport;
        this.tvTitleSupport = tvTitleSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCardSupportBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for the three-argument form with no parent and no attachment, so the returned
        // root is not yet in any hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderCardSupportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_card_support, parent, false);
        // The view is added only when attachToParent is true, and parent must then be non-null or
        // addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCardSupportBinding bind(@NonNull View rootView) {
        int id;
        // A labelled block replaces nested ifs: each failed lookup breaks out to the error path
        // below with id set to the view that failed. The check order btnCallPhone, btnSendMessage,
        // tvSubtitleSupport, tvTitleSupport therefore decides which missing view is reported.
        missingId: {
            id = R.id.btnCallPhone;
            MaterialButton btnCallPhone = ViewBindings.findChildViewById(rootView, id);
            if (btnCallPhone == null) {
                break missingId;
            }

            id = R.id.btnSendMessage;
            MaterialButton btnSendMessage = ViewBindings.findChildViewById(rootView, id);
            if (btnSendMessage == null) {
                break missingId;
            }

            id = R.id.tvSubtitleSupport;
            AppCompatTextView tvSubtitleSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitleSupport == null) {
                break missingId;
            }

            id = R.id.tvTitleSupport;
            AppCompatTextView tvTitleSupport = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSupport == null) {
                break missingId;
            }

            return new ItemOrderCardSupportBinding((ConstraintLayout) rootView, btnCallPhone,
                    btnSendMessage, tvSubtitleSupport, tvTitleSupport);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
