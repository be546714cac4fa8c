/*
 * Holds the decoded features list of a delivery-area payload; the list is nullable but, unlike the
 * address fields, has no default.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.Serializable

@Serializable
internal data class DeliveryAreaCoordinatesResponse(
    val features: List<FeaturesResponse>?
)
