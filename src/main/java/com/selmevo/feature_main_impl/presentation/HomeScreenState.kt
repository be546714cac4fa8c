/*
 * Immutable home screen state; defaults are not picked up, empty address label and delivery time
 * loading.
 */
package com.selmevo.feature_main_impl.presentation

import com.selmevo.feature_delivery_map.model.DeliveryTimeState

data class HomeScreenState(
    val isPickedUp: Boolean = false,
    val addressLabel: String? = "",
    val deliveryTimeState: DeliveryTimeState = DeliveryTimeState.Loading
)
