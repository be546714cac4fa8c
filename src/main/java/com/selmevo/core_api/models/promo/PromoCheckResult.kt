/*
 * Pairs an optional overall error with the per-product promo results.
 */
package com.selmevo.core_api.models.promo

data class PromoCheckResult(
    val error: String?,
    val products: List<ProductPromoResult>
)
