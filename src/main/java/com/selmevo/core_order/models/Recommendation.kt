/*
 * Wraps one recommended product by its guid; equality compares that guid alone.
 */
package com.selmevo.core_order.models

data class Recommendation(
    val productGuid: String
)
