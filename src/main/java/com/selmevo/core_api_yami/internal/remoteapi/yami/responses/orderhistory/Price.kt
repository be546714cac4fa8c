/*
 * Models a price object decoded with kotlinx.serialization, mapping snake_case JSON keys to
 * camelCase properties.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so objects missing any key still decode.
 */
@Serializable
internal data class Price(
    val change: Double? = null,
    val discount: Double? = null,
    val delivery: Double? = null,
    @SerialName("final")
    val final: Double? = null,
    val full: Double? = null,
    val min: Double? = null,
    val points: Double? = null,
    @SerialName("points_max")
    val pointsMax: Double? = null,
    @SerialName("points_user")
    val pointsUser: Double? = null
)
