/*
 * Order history entry in which guid, number and rating are non-null and the two dates are
 * LocalDateTime values. Amount and products stay nullable.
 */
package com.selmevo.core_api.models.orderhistory

import com.selmevo.core_api.models.ordercard.order_status.StatusType
import kotlinx.datetime.LocalDateTime

data class OrderHistoryDomain (
    val guidOrder: String,
    val number: String,
    val rating: Int,
    val amount: Double?,
    val dateDelivery: LocalDateTime?,
    val waitingDelivery: LocalDateTime?,
    val statusCode: StatusType,
    val products: List<ProductHistory>?,
    val isPickUp: Boolean
)
