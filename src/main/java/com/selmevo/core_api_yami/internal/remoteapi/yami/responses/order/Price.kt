/*
 * Holds an order's decoded price breakdown, with every amount a nullable Double.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when the JSON omits a field, and points_max and points_user
 * keep their snake_case keys.
 */
@Serializable
data class Price(
    val change: Double? = null,
    val discount: Double? = null,
    val final: Double? = null,
    val full: Double? = null,
    val min: Double? = null,
    val points: Double? = null,
    @SerialName("points_max")
    val pointsMax: Double? = null,
    @SerialName("points_user")
    val pointsUser: Double? = null,
    val delivery: Double? = null
)
