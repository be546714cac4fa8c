/*
 * Immutable value type for one topping option, with its price, images, amount bounds and status
 * flags.
 */
package com.selmevo.core_api.models.product

import com.selmevo.core_api.models.image.Image

/**
 * Unlike Product, measurement and images here are non-null, and price is the only nullable field.
 */
data class Topping(
    val guid: String,
    val title: String,
    val description: String,
    val sort: Int,
    val price: Double?,
    val measurement: Measurement,
    val images: List<Image>,
    val amount: Int,
    val defaultAmount: Int,
    val minAmount: Int,
    val maxAmount: Int,
    val creationTimestamp: Long,
    val isStopped: Boolean,
    val isEnabled: Boolean,
    val isRequired: Boolean,
)
