/*
 * Holds one checked order product line with its price, sum, error text and checked toppings.
 */
package com.selmevo.core_api.models.order

data class ProductCheckResult (

    val productGuid: String,
    val title: String,
    val quant: Int,
    val enabled: Boolean,
    val error: String,
    val price: Int,
    val sum: Double,
    val toppings: List<ToppingCheckResult>

)
