/*
 * Holds an address record decoded from JSON by kotlinx.serialization, with snake_case keys such as
 * address_guid mapped onto camelCase properties.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key absent from the payload decodes to null instead of
 * failing; the coords list may also hold null entries.
 */
@Serializable
internal data class AddressDetailsResponse(
    @SerialName("address_guid")
    val addressGuid: String? = null,
    val apartment: String? = null,
    val city: String? = null,
    @SerialName("city_guid")
    val cityGuid: String? = null,
    val comment: String? = null,
    val coords: List<Double?>? = null,
    val doorphone: String? = null,
    val entrance: String? = null,
    val floor: String? = null,
    val hash: String? = null,
    val house: String? = null,
    @SerialName("is_active")
    val isActive: Boolean? = null,
    val korpus: String? = null,
    val name: String? = null,
    val street: String? = null
)
