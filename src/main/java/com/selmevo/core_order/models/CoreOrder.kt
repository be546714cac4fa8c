/*
 * Serializable order record carrying identity, creation time, status, price and optional payment
 * details.
 */
package com.selmevo.core_order.models

import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

/**
 * creationDate uses an ISO-8601 serializer; the payment fields default to null, so input lacking
 * them still decodes.
 */
@Serializable
data class CoreOrder(
    val guid: String,
    val number: String,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val creationDate: LocalDateTime?,
    val orderStatus: StatusType,
    val orderPrice: Double?,
    val paymentType: PaymentTypeDomain? = null,
    val sbpPaymentId: String? = null,
    val sbpOrderNumber: String? = null,
)
