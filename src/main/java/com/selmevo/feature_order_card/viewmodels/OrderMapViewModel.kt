/*
 * Abstract view model for the courier map. Observers collect courierLocation as a StateFlow for
 * updates, and currentCourierLocation gives a value read directly; both are nullable.
 */
package com.selmevo.feature_order_card.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.models.courier.CourierCoordinatesPresentation
import kotlinx.coroutines.flow.StateFlow

abstract class OrderMapViewModel(orderCardNavigator: OrderCardNavigator) :
    BaseViewModel(orderCardNavigator) {

    abstract val courierLocation: StateFlow<CourierCoordinatesPresentation?>
    abstract val currentCourierLocation: CourierCoordinatesPresentation?

    abstract fun initialize()
}
