/*
 * Lists the outcomes of a delivery time lookup: loading, valid zone, invalid time message, out of
 * zone, no provider, or failure.
 */
package com.selmevo.feature_delivery_map.model

sealed class PickupTimeState {
    object Loading : PickupTimeState()
    data class ValidZone(val deliveryTime: Int, val deliveryTimeDefer: Int) : PickupTimeState()
    data class InvalidTimeMessage(val invalidTimeMessage: String?) : PickupTimeState()
    object OutOfZone : PickupTimeState()
    object NoResponseProvider : PickupTimeState()
    data class Error(val exception: DeliveryTimeExceptions) : PickupTimeState()
}
