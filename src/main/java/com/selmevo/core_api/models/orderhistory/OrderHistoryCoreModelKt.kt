@file:JvmName("OrderHistoryCoreModelKt")

package com.selmevo.core_api.models.orderhistory

import com.selmevo.core.extensions.toLocalDateTimeOrNull
import com.selmevo.core_api.models.order.Order

fun List<OrderHistoryCoreModel>.toOrderDomain() =
    map {
        // Null guid and number become empty strings. creationDate is parsed from dateDelivery, and
        // rating and products are not passed.
        Order(
            guid = it.guidOrder.orEmpty(),
            number = it.number.orEmpty(),
            deliveryDate = it.dateDelivery.toLocalDateTimeOrNull(),
            orderStatus = it.statusCode,
            orderPrice = it.amount,
            isPickUp = it.isPickup,
            creationDate = it.dateDelivery.toLocalDateTimeOrNull(),
            waitingDate = it.dateWaiting.toLocalDateTimeOrNull()
        )
    }
