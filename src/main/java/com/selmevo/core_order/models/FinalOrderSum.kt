/*
 * Holds an order's full and final amounts, with optional points and discount.
 */
package com.selmevo.core_order.models

data class FinalOrderSum(
    val points: Int?,
    val discount: Double?,
    val full: Double,
    val final: Double,
)
