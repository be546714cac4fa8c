/*
 * Holds an address as a kotlinx serializable payload; every field is optional and defaults to
 * null, so callers fill in only the parts they have.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property names become JSON keys as written, except addressGuid, which maps to address_guid.
 */
@Serializable
data class AddressRequest(
    @SerialName("address_guid")
    val addressGuid: String? = null,
    val apartment: String? = null,
    val city: String? = null,
    val comment: String? = null,
    val coords: List<Double?>? = null,
    val doorphone: String? = null,
    val entrance: String? = null,
    val floor: String? = null,
    val hash: String? = null,
    val house: String? = null,
    val korpus: String? = null,
    val street: String? = null
)
