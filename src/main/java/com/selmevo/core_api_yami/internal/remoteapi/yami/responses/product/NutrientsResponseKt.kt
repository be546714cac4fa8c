/*
 * Converts decoded nutrition data into the domain Nutrients model.
 */
@file:JvmName("NutrientsResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.product.Nutrients

/**
 * Any missing figure becomes 0.0, so no null reaches Nutrients.
 */
internal fun NutrientsResponse.toDomain() = Nutrients(
    calories = calories ?: .0,
    proteins = proteins ?: .0,
    fats = fats ?: .0,
    carbohydrates = carbohydrates ?: .0
)
