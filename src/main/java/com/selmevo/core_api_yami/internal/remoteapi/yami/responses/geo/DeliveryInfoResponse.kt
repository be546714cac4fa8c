/*
 * Serialized delivery check result: the area key holds restaurant info and status holds an integer
 * code, both null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeliveryInfoResponse(
    @SerialName("area") val restaurantInfo: AddressRestaurantInfoResponse? = null,
    @SerialName("status") val statusCode: Int? = null
)
