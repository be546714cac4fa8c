/*
 * Nutrition figures decoded from product JSON, each of them optional.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Calories come from the calorific key, and any key left out of the JSON decodes as null.
 */
@Serializable
internal data class NutrientsResponse(
    @SerialName("calorific") val calories: Double? = null,
    val proteins: Double? = null,
    val fats: Double? = null,
    val carbohydrates: Double? = null,
)
