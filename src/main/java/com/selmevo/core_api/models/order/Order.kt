/*
 * Describes an order summary that kotlinx.serialization can encode and decode, with its three
 * optional timestamps written as ISO-8601 local date-time strings.
 */
package com.selmevo.core_api.models.order

import com.selmevo.core_api.models.ordercard.order_status.StatusType
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * Only the three dates and the price accept null; the guid, number, status and pickup flag must
 * always hold a value.
 */
@Serializable
data class Order(
    val guid: String,
    val number: String,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val creationDate: LocalDateTime?,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val deliveryDate: LocalDateTime?,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val waitingDate: LocalDateTime?,
    val orderStatus: StatusType,
    val orderPrice: Double?,
    val isPickUp: Boolean
)
