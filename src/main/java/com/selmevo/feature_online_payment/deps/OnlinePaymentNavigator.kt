/*
 * Extends Navigator with one navigation call taking an order's guid and number.
 */
package com.selmevo.feature_online_payment.deps

import com.selmevo.core.navigation.Navigator

interface OnlinePaymentNavigator : Navigator {

    fun navigateSuccessPayment(orderGuid: String, orderNumber: String)
}
