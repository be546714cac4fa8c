/*
 * Numeric value with an optional unit that can be scaled by an integer.
 */
package com.selmevo.core_api.models.product

data class Measurement(
    val value: Double,
    val unit: String?,
) {
    /**
     * The unit is kept as is: 1.5 times 3 gives 4.5.
     */
    operator fun times(factor: Int): Measurement {
        val value = value * factor
        return Measurement(value, unit)
    }
}
