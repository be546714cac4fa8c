/*
 * Per-product promo check outcome: product identity, image, quantity, enabled flag, error text,
 * Int price, Double sum and topping results.
 */
package com.selmevo.core_api.models.promo

import com.selmevo.core_api.models.image.Image

data class ProductPromoResult(
    val productGuid: String,
    val title: String,
    val image: Image,
    val quant: Int,
    val enabled: Boolean,
    val error: String,
    val price: Int,
    val sum: Double,
    val toppings: List<ToppingPromoResult>
)
