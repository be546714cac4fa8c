/*
 * Extends Navigator with the destinations a caller can request: screens addressed by a guid
 * string, order screens that also take a number and a status, and confirmation dialogs that
 * receive their follow-up action as a lambda.
 */
package com.selmevo.feature_main.dependencies

import com.selmevo.core.navigation.Navigator
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_order.OrderStatus

interface MainCatalogNavigator : Navigator {

    fun openHome()
    fun openOrdering()
    fun openProfile()
    fun openCategory(guid: String)
    fun replaceCategory(guid: String)
    fun openProduct(guid: String)
    fun openOffer(guid: String)
    fun openOrder(guid: String, orderNumber: String, orderStatus: OrderStatus)
    fun openOrderToPay(orderGuid: String, orderNumber: String)
    fun editAddressDetails()
    fun editOrderTimeSetting()
    fun openCart()
    fun openProductSearch()
    fun openRecentAddress(isFirstLaunch: Boolean)

    /**
     * Each confirmation method receives its follow-up action as a callback, so the caller does not
     * read a dialog result itself.
     */
    fun showConfirmationDeleteProduct(productTitle: String, onConfirmation: () -> Unit)
    fun showConfirmationClearCart(onConfirmation: () -> Unit)
    fun showConfirmationLogoutProfile(onConfirmation: () -> Unit)
    fun showConfirmationDeleteProfile(onConfirmation: () -> Unit)
    fun showEmergencyMessageDialog(emergencyMessage: EmergencyMessage)
}
