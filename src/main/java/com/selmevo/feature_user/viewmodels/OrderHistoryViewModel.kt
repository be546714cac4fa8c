/*
 * Abstract contract for the order history screen. Past orders arrive as a flow of adapter items,
 * and a click passes the order's guid, number and OrderStatus to the implementation. openMenu is a
 * separate action with no arguments.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_order.OrderStatus
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.OrderHistoryAdapterPresentation
import kotlinx.coroutines.flow.Flow

abstract class OrderHistoryViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract val historyResult: Flow<List<OrderHistoryAdapterPresentation>>
    abstract fun handleOrderClick(orderGuid: String, orderNumber: String, orderStatus: OrderStatus)
    abstract fun openMenu()
}
