/*
 * Serializable night map outline whose JSON key "coords" holds a list of point pairs.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class MapNightResponse(
    @SerialName("coords") val cords: List<List<Double>>? = null,
)
