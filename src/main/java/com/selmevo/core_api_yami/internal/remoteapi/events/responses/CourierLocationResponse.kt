/*
 * Serializable courier position, nullable on both axes, with a mapper into the domain location
 * model.
 */
package com.selmevo.core_api_yami.internal.remoteapi.events.responses

import com.selmevo.core_api.models.ordercard.courier.CourierLocationModel
import kotlinx.serialization.Serializable

@Serializable
internal data class CourierLocationResponse(
    val lat: Double? = null,
    val lng: Double? = null,
)

/**
 * Passes lat then lng positionally, with no null checks here.
 */
internal fun CourierLocationResponse.toDomain() =
    CourierLocationModel(lat, lng)
