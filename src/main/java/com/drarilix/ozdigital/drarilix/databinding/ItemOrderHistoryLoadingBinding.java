/*
 * Binds the shimmer placeholder shown while order history loads: a ShimmerFrameLayout root around
 * two top rectangles, a bottom rectangle and five squares. bind checks the eight child
 * placeholders by id, stopping at the first absent one and throwing with its resource name;
 * otherwise it returns a binding of final references. orderHistoryShimmer comes from casting the
 * root rather than from a lookup, so it can never be the reported missing view and always refers
 * to the same object as rootView. This class neither starts nor stops the shimmer animation.
 */
package com.drarilix.ozdigital.drarilix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.drarilix.ozdigital.drarilix.R;

/**
 * "item_order_history_loading.xml" için üretilen ViewBinding sınıfı.
 * Bu sınıf 9 tane UI bileşeninden oluşur.
 * Bileşenler:
 * * Alt dikdörtgen placeholder
 * * Shimmer sipariş geçmişi çerçevesi
 * * Beş adet kare placeholder
 * * Üst dikdörtgen placeholder
 * * Üst sağ dikdörtgen placeholder
 * **/
public final class ItemOrderHistoryLoadingBinding implements ViewBinding {
    /**
     * bind casts the incoming view to ShimmerFrameLayout, so a root of any other type throws a
     * ClassCastException right after bottomRectangle has been found.
     */
    @NonNull
    private final ShimmerFrameLayout rootView;

    /**
     * The placeholders are typed as plain View, so any widget with the matching id satisfies the
     * lookup.
     */
    @NonNull
    public final View bottomRectangle;
    @NonNull
    public final ShimmerFrameLayout orderHistoryShimmer;
    @NonNull
    public final View squareFive;
    @NonNull
    public final View squareFour;
    @NonNull
    public final View squareOne;
    @NonNull
    public final View squareThree;
    @NonNull
    public final View squareTwo;
    @NonNull
    public final View topRectangle;
    @NonNull
    public final View topRightRectangle;

    private ItemOrderHistoryLoadingBinding(@NonNull ShimmerFrameLayout rootView,
            @NonNull View bottomRectangle,
            @NonNull ShimmerFrameLayout orderHistoryShimmer,
            @NonNull View squareFive,
            @NonNull View squareFour,
            @NonNull View squareOne,
            @NonNull View squareThree,
            @NonNull View squareTwo,
            @NonNull View topRectangle,
            @NonNull View topRightRectangle) {
        this.rootView = rootView;
        this.bottomRectangle = bottomRectangle;
        this.orderHistoryShimmer = orderHistoryShimmer;
        this.squareFive = squareFive;
        this.squareFour = squareFour;
        this.squareOne = squareOne;
        this.squareThree = squareThree;
        this.squareTwo = squareTwo;
        this.topRectangle = topRectangle;
        this.topRightRectangle = topRightRectangle;
    }

    @Override
    @NonNull
    public ShimmerFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here. Attachment happens in the next step when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_order_history_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderHistoryLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves id naming the placeholder that was not
        // found. The walk order decides which one is reported when several are missing.
        missingId: {
            id = R.id.bottomRectangle;
            View bottomRectangle = ViewBindings.findChildViewById(rootView, id);
            if (bottomRectangle == null) {
                break missingId;
            }

            // The root view itself is the shimmer container.
            ShimmerFrameLayout orderHistoryShimmer = (ShimmerFrameLayout) rootView;

            // The square ids use underscore names while the fields use camel case. The lookup
            // order here is five, four, one, three, two, so with square_one and square_two both
            // absent, square_one is the one reported.
            id = R.id.square_five;
            View squareFive = ViewBindings.findChildViewById(rootView, id);
            if (squareFive == null) {
                break missingId;
            }

            id = R.id.square_four;
            View squareFour = ViewBindings.findChildViewById(rootView, id);
            if (squareFour == null) {
                break missingId;
            }

            id = R.id.square_one;
            View squareOne = ViewBindings.findChildViewById(rootView, id);
            if (squareOne == null) {
                break missingId;
            }

            id = R.id.square_three;
            View squareThree = ViewBindings.findChildViewById(rootView, id);
            if (squareThree == null) {
                break missingId;
            }

            id = R.id.square_two;
            View squareTwo = ViewBindings.findChildViewById(rootView, id);
            if (squareTwo == null) {
                break missingId;
            }

            id = R.id.topRectangle;
            View topRectangle = ViewBindings.findChildViewById(rootView, id);
            if (topRectangle == null) {
                break missingId;
            }

            id = R.id.topRightRectangle;
            View topRightRectangle = ViewBindings.findChildViewById(rootView, id);
            if (topRightRectangle == null) {
                break missingId;
            }

            // The cast here cannot fail, because the same cast already succeeded before the square
            // lookups. The root is passed twice, as rootView and as orderHistoryShimmer.
            return new ItemOrderHistoryLoadingBinding(
                    (ShimmerFrameLayout) rootView, bottomRectangle, orderHistoryShimmer,
                    squareFive, squareFour, squareOne, squareThree, squareTwo, topRectangle,
                    topRightRectangle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
