/*
 * Holds the delivery details returned for an address, decoded from JSON. Every field is nullable
 * and defaults to null, so a missing key decodes as null instead of failing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AddressRestaurantInfoResponse(
    @SerialName("branch_guid")
    val areaGuid: String? = null,
    @SerialName("time_delivery")
    val deliveryTime:Int? = null,
    @SerialName("time_delivery_defer")
    val deliveryTimeDefer:Int? = null,
    @SerialName("time_opening")
    val openingTime:String? = null,
    @SerialName("amount_min")
    val minPrice: Double? = null
)
