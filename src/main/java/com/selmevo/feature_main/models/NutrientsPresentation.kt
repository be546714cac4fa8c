/*
 * Sealed set of nutrient rows that plug into the list differ through BaseListDiffer. Each
 * subtype's areItemsTheSame checks only the subtype, so two rows of the same kind count as the
 * same item whatever their values. A list is therefore expected to hold at most one row of each
 * kind.
 */
package com.selmevo.feature_main.models

import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class NutrientsPresentation : BaseListDiffer<NutrientsPresentation>() {

    data class Calories(val value: String) : NutrientsPresentation() {
        override fun areItemsTheSame(other: NutrientsPresentation): Boolean = other is Calories
    }

    data class Proteins(val value: String) : NutrientsPresentation() {
        override fun areItemsTheSame(other: NutrientsPresentation): Boolean = other is Proteins
    }

    data class Fats(val value: String) : NutrientsPresentation() {
        override fun areItemsTheSame(other: NutrientsPresentation): Boolean = other is Fats
    }

    data class Carbohydrates(val value: String) : NutrientsPresentation() {
        override fun areItemsTheSame(other: NutrientsPresentation): Boolean =
            other is Carbohydrates
    }

    /**
     * Identity ignores both value and unit, so a unit change still matches the existing
     * Measurement row.
     */
    data class Measurement(val value: String, val unit: String) : NutrientsPresentation() {
        override fun areItemsTheSame(other: NutrientsPresentation): Boolean = other is Measurement
    }

}
