/*
 * Describes a restaurant as decoded by kotlinx.serialization; every field is nullable and defaults
 * to null, so a payload missing any key still decodes.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys coords, restaurant_guid and working_time map onto differently named properties
 * through SerialName.
 */
@Serializable
internal class RestaurantResponse(
    val address: String? = null,
    @SerialName("coords") val cords: List<Double>? = null,
    val description: String? = null,
    val image: ImageResponse? = null,
    @SerialName("restaurant_guid") val restaurantGuid: String? = null,
    val title: String? = null,
    @SerialName("working_time") val workingTime: String? = null,
)
