/*
 * Serializable coordinate pair whose latitude and longitude both default to null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.events.responses

import kotlinx.serialization.Serializable

@Serializable
internal data class CoordinatesResponse(
    val lat: Double? = null,
    val lng: Double? = null,
)
