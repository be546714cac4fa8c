/*
 * Holds a cooking time read from the cooking_time key, or null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RestaurantTimeResponse(
    @SerialName("cooking_time")
    val cookingTime: Int? = null
)
