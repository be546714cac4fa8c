/*
 * Groups a validity flag with a minimum price, a price and a difference.
 */
package com.selmevo.feature_main.models

data class MinPricePresentation(

    val isValid: Boolean,
    val minPrice: Int,
    val price: Int,
    val diff: Int,
)
