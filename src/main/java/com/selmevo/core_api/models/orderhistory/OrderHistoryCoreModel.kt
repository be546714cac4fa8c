/*
 * Order history entry as received. All fields are nullable except statusCode and isPickup, and the
 * dates stay unparsed strings.
 */
package com.selmevo.core_api.models.orderhistory

import com.selmevo.core_api.models.ordercard.order_status.StatusType

data class OrderHistoryCoreModel (
    val guidOrder: String?,
    val number: String?,
    val rating: Int?,
    val amount: Double?,
    val dateDelivery: String?,
    val dateWaiting: String?,
    val statusCode: StatusType,
    val products: List<ProductHistory>?,
    val isPickup: Boolean
)
