/*
 * Holds one address entry decoded from JSON, mapping keys such as city_title and area onto
 * nullable Kotlin fields.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a missing JSON key decodes without failing.
 */
@Serializable
internal data class AddressResponse(
    @SerialName("city_title")
    val cityTitle: String? = null,
    @SerialName("address")
    val addressTitle: String? = null,
    @SerialName("address_object")
    val addressDetails: AddressDetailsResponse? = null,
    @SerialName("status")
    val statusCode: Int? = null,
    @SerialName("area")
    val restaurantInfo: AddressRestaurantInfoResponse? = null,
)
