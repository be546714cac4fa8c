/*
 * Holds one topping within a past order's product line.
 */
package com.selmevo.core_api.models.orderhistory

data class ToppingHistory(
    val price: Double,
    val product_guid: String,
    val quant: Int,
    val sum: Double,
    val title: String
)
