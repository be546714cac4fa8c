/*
 * Converts decoded topping entries into domain check results, one result per entry, keeping the
 * list order.
 */
@file:JvmName("OrderToppingResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.order.ToppingCheckResult

internal fun List<OrderToppingResponse>.toDomain(): List<ToppingCheckResult> {
    return this.map {
        // Null fields become neutral values: empty strings for text, 0 for price and quantity, and
        // 0.0 for sum.
        ToppingCheckResult(
            toppingGuid = it.product_guid.orEmpty(),
            price = it.price ?: 0,
            quant = it.quant ?: 0,
            sum = it.sum ?: .0,
            title = it.title.orEmpty(),
            error = it.error.orEmpty()
        )
    }
}
