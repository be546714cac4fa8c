/*
 * Groups an optional sushi maximum, the order parameters and a summary-setting flag.
 */
package com.selmevo.core_order.models

data class OrderSettings(
    val sushiMaxCounter: Double?,
    val parameters: OrderParameters,
    val isSummarySetting: Boolean
)
