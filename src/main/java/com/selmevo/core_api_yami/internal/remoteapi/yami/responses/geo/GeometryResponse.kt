/*
 * Serializable geometry whose coordinates, possibly null, are decoded as a list of Double lists.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.Serializable

@Serializable
data class GeometryResponse(
    val coordinates: List<List<Double>>?
)
