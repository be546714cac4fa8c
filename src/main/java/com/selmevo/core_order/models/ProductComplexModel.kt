/*
 * Immutable product record grouping identifiers, text, pricing, media, nutrition, toppings and
 * status flags; equals, hashCode and copy come from the data class.
 */
package com.selmevo.core_order.models

import com.selmevo.core_api.models.image.Image
import com.selmevo.core_api.models.product.Label
import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Nutrients
import com.selmevo.core_api.models.product.Topping

/**
 * guid, title, categoryGuid, parentGuid, sort, sushiComboCount and both flags must always be
 * supplied; every other field accepts null.
 */
data class ProductComplexModel(
    val guid: String,
    val title: String,
    val categoryGuid: String,
    val parentGuid: String,
    val description: String?,
    val ingredients: String?,
    val sort: Int,
    val price: Double?,
    val priceWithDiscount: Double?,
    val measurement: Measurement?,
    val image: Image?,
    val labels: List<Label>?,
    val nutrients: Nutrients?,
    val toppings: List<Topping>?,
    val sushiComboCount: Double,
    val isFavorite: Boolean,
    val isStopped: Boolean
)
