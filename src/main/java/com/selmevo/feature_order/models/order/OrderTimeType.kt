/*
 * Result of checking an order time: NotValidTime carries no data, while both valid cases carry the
 * delivery time and a local time zone flag.
 */
package com.selmevo.feature_order.models.order

import kotlinx.datetime.LocalDateTime

sealed class OrderTimeType {
    object NotValidTime: OrderTimeType()
    data class Valid(
        val deliveryTime: LocalDateTime,
        val predictionDeliveryTime: Int,
        val isLocalTimeZone: Boolean
    ): OrderTimeType()
    /**
     * Unlike Valid, this case has no predicted delivery value.
     */
    data class ValidToTime(
        val deliveryTime: LocalDateTime,
        val isLocalTimeZone: Boolean
    ): OrderTimeType()
}
