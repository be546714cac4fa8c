/*
 * Maps an order check response to the domain result, and defaults missing price fields to zero.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.order.OrderCheckResult

/**
 * Throws NullPointerException when price, its full value or its final value is null; points and
 * delivery are converted with toInt, and missing products become an empty list.
 */
internal fun OrderCheckResponse.toDomain(): OrderCheckResult = OrderCheckResult(
    fullPrice = price?.full!!,
    discount = price!!.discount ?: 0.0,
    points = price!!.points?.toInt() ?: 0,
    pointsUser = price!!.pointsUser?.toInt() ?: 0,
    pointsMax = price!!.pointsMax?.toInt() ?: 0,
    delivery = price!!.delivery?.toInt() ?: 0,
    finalPrice = price!!.final!!,
    products = products?.toDomain().orEmpty(),
    promoCheckResult = discount.toPromoCheckResult(),
)
