/*
 * Navigation contract for the order flow, extending Navigator; the dialog and stop-list methods
 * take callbacks that receive the user's choice instead of returning it.
 */
package com.selmevo.feature_order.navigator

import com.selmevo.core.navigation.Navigator

interface OrderNavigator : Navigator {

    fun openAuthorization(
        sourceScreenKey: String
    )

    fun navigateOrderCardToPayNewChain(orderGuid: String, orderNumber: String)

    fun editOrderTimeSetting()

    fun editAddressDetails()

    fun openSuccessOrder(guid: String, orderNumber: String)

    /**
     * onConfirmation is handed over for the implementation to call once the notice is confirmed.
     */
    fun showStopListProducts(
        onConfirmation: () -> Unit,
        title: String,
        description: String
    )

    fun openPaymentScreen(
        orderNumber: String,
        orderGuid: String,
        url: String
    )

    fun openPaymentTypeSelectorDialog(
        onPaymentTypeSelected: (String) -> Unit
    )

    fun openDateSelectorDialog(
        selectedDate: Long,
        onDateSelected: (Long) -> Unit
    )

    /**
     * Defaults cover 00:00 to 23:45; callers pass other bounds to narrow the selectable range.
     */
    fun openTimeSelectorDialog(
        startHour: Int = 0,
        startMinute: Int = 0,
        endHour: Int = 23,
        endMinute: Int = 45,
        onTimeSelected: (hourOfDay: Int, minutes: Int) -> Unit
    )

    fun openBonusPointsSelector()

    fun openHome()
}
