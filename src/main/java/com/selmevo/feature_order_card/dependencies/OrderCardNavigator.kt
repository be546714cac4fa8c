/*
 * Declares the screens and dialogs the order card feature can ask to open, adding order-specific
 * targets to the shared Navigator contract.
 */
package com.selmevo.feature_order_card.dependencies

import com.selmevo.core.navigation.Navigator

interface OrderCardNavigator : Navigator {
    /**
     * The map target gets the order's coordinates directly rather than looking them up by GUID.
     */
    fun openOrderMap(orderGuid: String, orderLatitude: Double, orderLongitude: Double)

    fun openPaymentScreen(
        orderNumber: String,
        orderGuid: String,
        url: String
    )

    fun showRestaurantInfo(restaurantGuid: String)
    fun showFeedBack(orderGuid: String)
    fun openReview()
    fun openOnlineReceipt(
        url: String,
        orderNumber: String
    )

    fun openCart()
    fun openHome()
    fun openChat()
    fun openProduct(guid: String)
    fun openOrder(guid: String, orderNumber: String)
    fun openSuccessOrder(guid: String, orderNumber: String)
}
