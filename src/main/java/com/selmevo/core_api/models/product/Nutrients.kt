/*
 * Calorie and macronutrient totals that combine by field-wise addition and integer scaling, with
 * zero() as the neutral starting value for sums.
 */
package com.selmevo.core_api.models.product

data class Nutrients(
    val calories: Double,
    val proteins: Double,
    val fats: Double,
    val carbohydrates: Double,
) {
    companion object {
        fun zero() = Nutrients(0.0, 0.0, 0.0, 0.0)
    }

    operator fun plus(other: Nutrients) =
        Nutrients(
            calories + other.calories,
            proteins + other.proteins,
            fats + other.fats,
            carbohydrates + other.carbohydrates,
        )

    /**
     * Every field is multiplied, so 2.5 fat times 4 gives 10.0.
     */
    operator fun times(factor: Int): Nutrients =
        Nutrients(
            calories * factor,
            proteins * factor,
            fats * factor,
            carbohydrates * factor,
        )
}
