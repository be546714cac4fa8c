/*
 * Holds order totals: full and final are non-null, while points, discount and delivery fee may be
 * null.
 */
package com.selmevo.core_order.models

data class OrderSummary(
    val points: Int?,
    val discount: Double?,
    val deliveryFee: Int?,
    val full: Double,
    val final: Double
)
