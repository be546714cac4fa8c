package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.order.ProductCheckResult

fun List<ProductResponse>.toDomain(): List<ProductCheckResult> {
    return this.map {
        // Nulls become "", 0, false or an empty list, so a missing value looks like a real empty
        // one.
        ProductCheckResult(
            productGuid = it.productGuid ?: "",
            title = it.title ?: "",
            quant = it.quant ?: 0,
            enabled = it.enabled ?: false,
            error = it.error ?: "",
            price = it.price ?: 0,
            sum = it.sum ?: 0.0,
            toppings = it.toppings?.toDomain() ?: listOf()
        )
    }
}
