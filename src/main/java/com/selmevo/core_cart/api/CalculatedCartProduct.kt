package com.selmevo.core_cart.api

/**
 * Data class, so entries with equal fields are equal and hash alike.
 */
data class CalculatedCartProduct(
    val cartId: Long,
    val guid: String,
    val title: String,
    val price: Double?,
    val imageUrl: String?,
    val count: Int,
    val toppingsString: String?,
    val isStoppedProduct: Boolean,
    val isStoppedTopping: Boolean,
    val sushiComboCount: Double
) {
    // A product counts toward sushi sets only when it has a sushi combo count.
    val isSushiCategory: Boolean
        get() = sushiComboCount > 0
}
