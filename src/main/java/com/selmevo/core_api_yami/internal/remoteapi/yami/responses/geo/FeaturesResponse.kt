/*
 * Serializable model holding one feature's geometry, which may be null and is decoded as
 * GeometryResponse.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.Serializable

@Serializable
data class FeaturesResponse(
    val geometry: GeometryResponse?
)
