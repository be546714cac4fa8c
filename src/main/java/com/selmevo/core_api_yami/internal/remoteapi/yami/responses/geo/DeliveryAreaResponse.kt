/*
 * Serialized delivery area with a title, an amount_min minimum price and map_area geometry; every
 * field is nullable.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeliveryAreaResponse(
    val title: String?,
    @SerialName("amount_min") val minPrice: Double?,
    @SerialName("map_area") val coordinates: DeliveryAreaCoordinatesResponse?
)
