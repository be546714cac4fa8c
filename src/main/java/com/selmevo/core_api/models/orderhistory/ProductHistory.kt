/*
 * Holds one product line of a past order, with its prices, image, availability flag and ordered
 * toppings.
 */
package com.selmevo.core_api.models.orderhistory

import com.selmevo.core_api.models.image.Image

data class ProductHistory(
    val productGuid: String,
    val title: String,
    val quant: Int,
    val price: Double,
    val sum: Double,
    val error: String,
    val image: Image,
    val enabled: Boolean,
    val toppings: List<ToppingHistory>
)
