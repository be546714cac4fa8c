/*
 * Binds the tips card layout, which offers a yes button, a no button and a title. inflate produces
 * the view and bind resolves the three children by id. bind returns a holder with final
 * references, or throws a NullPointerException naming the first id not found; the root must be a
 * ConstraintLayout.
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
 * "item_order_card_tips.xml" için üretilen ViewBinding sınıfı.
 *
 * Bu sınıf 3 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Hayır butonu
 * * Evet butonu
 * * İşlem başlığı
 * **/
public final class ItemOrderCardTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnTipsNo;
    @NonNull
    public final MaterialButton btnTipsYes;
    @NonNull
    public final AppCompatTextView tvTitleTips;

    /**
     * Reached only from bind, so each argument has already been checked against null.
     */
    private ItemOrderCardTipsBinding(@NonNull ConstraintLayout rootView,
            @NonNull MaterialButton btnTipsNo,
            @NonNull MaterialButton btnTipsYes,
            @NonNull AppCompatTextView tvTitleTips) {
        this.rootView = rootView;
        this.btnTipsNo = btnTipsNo;
        this.btnTipsYes = btnTipsYes;
        this.tvTitleTips = tvTitleTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderCardTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderCardTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_card_tips, parent, false);
        // The inflate call above never attaches the view itself; this step does, and it needs a
        // parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderCardTipsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run btnTipsNo, btnTipsYes, tvTitleTips. The first null breaks to the throw with
        // id still naming that view, so a layout missing both buttons reports only btnTipsNo.
        missingId: {
            id = R.id.btnTipsNo;
            MaterialButton btnTipsNo = ViewBindings.findChildViewById(rootView, id);
            if (btnTipsNo == null) {
                break missingId;
            }

            id = R.id.btnTipsYes;
            MaterialButton btnTipsYes = ViewBindings.findChildViewById(rootView, id);
            if (btnTipsYes == null) {
                break missingId;
            }

            id = R.id.tvTitleTips;
            AppCompatTextView tvTitleTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTips == null) {
                break missingId;
            }

            return new ItemOrderCardTipsBinding((ConstraintLayout) rootView, btnTipsNo, btnTipsYes,
                    tvTitleTips);
        }
        // getResourceName turns the numeric id into its package-qualified name so the exception
        // text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
