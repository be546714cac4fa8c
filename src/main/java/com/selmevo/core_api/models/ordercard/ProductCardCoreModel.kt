/*
 * Holds one product line of an order, as kept in OrderCardCoreModel's products list.
 */
package com.selmevo.core_api.models.ordercard

import com.selmevo.core_api.models.image.Image

/**
 * Only toppings has a default, which is null when it is left out.
 */
data class ProductCardCoreModel(
    val guid: String,
    val name: String,
    val image: Image?,
    val toppings: List<ToppingsCoreModel>? = null,
    val quantity: Int,
    val price: Double,
    val amount: Double,
    val isActive: Boolean,
)
