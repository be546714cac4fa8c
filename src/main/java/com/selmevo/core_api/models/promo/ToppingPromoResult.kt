/*
 * Pairs a topping's price, quantity and sum with its title and error text.
 */
package com.selmevo.core_api.models.promo

data class ToppingPromoResult(
    val toppingGuid: String,
    val price: Int,
    val quant: Int,
    val sum: Double,
    val title: String,
    val error: String
)
