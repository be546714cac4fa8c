@file:JvmName("OrderHistoryCoreModelKt")

package com.selmevo.core_api.models.orderhistory

import com.selmevo.core.extensions.toLocalDateTimeOrNull
import com.selmevo.core_api.models.order.Order

fun List<OrderHistoryCoreModel>.toOrderDomain() =
    map {
        // Null guid and number become empty strings. dateCreate is parsed from dateDelivery, and
        // rating and products are not passed.
        Order(
            guidOrder = it.guidOrder.orEmpty(),
            number = it.number.orEmpty(),
            dateDelivery = it.dateDelivery.toLocalDateTimeOrNull(),
            statusCode = it.statusCode,
            amount = it.amount,
            isPickup = it.isPickup,
            dateCreate = it.dateDelivery.toLocalDateTimeOrNull(),
            waitingDelivery = it.dateWaiting.toLocalDateTimeOrNull()
        )
    }
