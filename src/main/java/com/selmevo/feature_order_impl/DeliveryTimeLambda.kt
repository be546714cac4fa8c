package com.selmevo.feature_order_impl

import kotlinx.datetime.LocalDateTime

/**
 * Combine function for the delivery time flow
 * Takes the delivery date time and the delivery minutes count and returns the date time unchanged
 */
internal class DeliveryTimeLambda {
    /**
     * minutesFromDeliveryTime is ignored. The result is always the given now.
     */
    suspend operator fun invoke(
        now: LocalDateTime,
        minutesFromDeliveryTime: Int?
    ): LocalDateTime = now
}
