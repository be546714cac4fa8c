/*
 * Holds one city's data decoded from remote API JSON with kotlinx.serialization, with the map,
 * night map and today's hours nested in their own response types.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes to null
 * instead of failing.
 */
@Serializable
internal data class CityResponse(
    @SerialName("city_guid")
    val cityGuid: String? = null,
    val title: String? = null,
    val email: String? = null,
    @SerialName("phone_format")
    val phoneFormat: String? = null,
    @SerialName("coords_center")
    val cordsCenter: List<Double>? = null,
    val map: MapResponse? = null,
    @SerialName("is_default")
    val isDefault: Boolean? = null,
    @SerialName("time_zone")
    val timeZone: String? = null,
    @SerialName("is_working")
    val isWorking: Boolean? = null,
    @SerialName("map_night")
    val mapNight: MapNightResponse? = null,
    val phone: String? = null,
    @SerialName("working_time")
    val workingTime: String? = null,
    @SerialName("working_today")
    val workingToday: WorkingTodayResponse? = null
)
