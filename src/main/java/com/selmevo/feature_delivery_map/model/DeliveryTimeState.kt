/*
 * Outcomes of a delivery-time lookup: loading, inside the zone with two time values, out of zone,
 * an invalid-time message, an error, or no response provider.
 */
package com.selmevo.feature_delivery_map.model

sealed class DeliveryTimeState {
    data class ValidZone(
        val deliveryTime: Int,
        val deliveryTimeDefer: Int,
    ) : DeliveryTimeState()

    data object OutOfZone : DeliveryTimeState()

    data class InvalidTimeMessage(
        val invalidTimeMessage: String?,
    ) : DeliveryTimeState()

    data class Error(val exception: DeliveryTimeExceptions) : DeliveryTimeState()

    data object Loading : DeliveryTimeState()

    data object NoResponseProvider : DeliveryTimeState()
}
