/*
 * Maps decoded topping responses one-to-one into two domain lists, replacing each null number with
 * zero and each null string with an empty string.
 */
@file:JvmName("OrderToppingHistoryResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api.models.ordercard.ToppingsCoreModel
import com.selmevo.core_api.models.orderhistory.ToppingHistory

/**
 * Arguments are positional, so their order alone decides which constructor parameter receives each
 * value.
 */
fun List<OrderToppingHistoryResponse>.toDomain() = map {
    ToppingHistory(
            it.price ?: 0.0,
            it.product_guid ?: "",
            it.quant ?: 0,
            it.sum ?: 0.0,
            it.title ?: "",
    )
}
fun List<OrderToppingHistoryResponse>.toToppingsCoreModel() = map {
    ToppingsCoreModel(
            it.price ?: 0.0,
            it.product_guid ?: "",
            it.quant ?: 0,
            it.sum ?: 0.0,
            it.title ?: "",
    )
}
