/*
 * Immutable value type for one product, linked to a section by sectionGuid and nesting other
 * models.
 */
package com.selmevo.core_api.models.product

import com.selmevo.core_api.models.image.Image

/**
 * Prices, text and nested parts are nullable; sort and sushiComboCount are always set.
 */
data class Product(
    val guid: String,
    val lang: String,
    val title: String,
    val sectionGuid: String,
    val description: String?,
    val ingredients: String?,
    val sort: Int,
    val price: Double?,
    val priceWithDiscount: Double?,
    val measurement: Measurement?,
    val image: Image?,
    val nutrients: Nutrients?,
    val toppings: List<Topping>?,
    val sushiComboCount: Double,
    val labels: List<Label>?
)
