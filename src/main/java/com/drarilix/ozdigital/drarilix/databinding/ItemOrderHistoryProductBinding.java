/*
 * Binds a single product thumbnail: a FrameLayout root holding one ShapeableImageView. inflate
 * creates the view and bind finds the image by id, returning the holder or throwing a
 * NullPointerException that names the id when it is missing.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_history_product.xml" için üretilen ViewBinding sınıfı.
 * Bu sınıf 1 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Ürün görseli
 * **/
public final class ItemOrderHistoryProductBinding implements ViewBinding {
    /**
     * bind casts the incoming view to FrameLayout, so any other root type fails with a
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ShapeableImageView sivProduct;

    private ItemOrderHistoryProductBinding(@NonNull FrameLayout rootView,
            @NonNull ShapeableImageView sivProduct) {
        this.rootView = rootView;
        this.sivProduct = sivProduct;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHistoryProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attachment, if any, is done by the addView call below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_order_history_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryProductBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the labelled block has a single exit, so id can only be R.id.sivProduct
        // when the throw is reached.
        missingId: {
            id = R.id.sivProduct;
            ShapeableImageView sivProduct = ViewBindings.findChildViewById(rootView, id);
            if (sivProduct == null) {
                break missingId;
            }

            // Reached only when sivProduct was found.
            return new ItemOrderHistoryProductBinding((FrameLayout) rootView, sivProduct);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
