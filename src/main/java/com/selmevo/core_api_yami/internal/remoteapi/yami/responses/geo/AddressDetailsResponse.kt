/*
 * Holds one address record decoded from JSON by kotlinx.serialization, with each property read
 * from the snake_case key named in its SerialName.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under default Json settings, the guid and coordinates keys must appear in the input (null
 * allowed), or decoding fails; other missing keys become null, and a missing is_active becomes
 * false.
 */
@Serializable
data class AddressDetailsResponse constructor(
    @SerialName("address_guid") val guid: String?,
    @SerialName("city_guid") val cityGuid: String? = null,
    @SerialName("city") val city: String? = null,
    @SerialName("street") val street: String? = null,
    @SerialName("house") val house: String? = null,
    @SerialName("korpus") val block: String? = null,
    @SerialName("apartment") val apartment: String? = null,
    @SerialName("floor") val floor: String? = null,
    @SerialName("entrance") val entrance: String? = null,
    @SerialName("doorphone") val intercom: String? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("coords") val coordinates: List<Double>?,
    @SerialName("is_active") val isActive: Boolean = false,
)
