/*
 * Declares a kotlinx.serialization model with eight optional numeric fields: five Double amounts
 * and three Int point counts.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Price(
    @SerialName("change")
    val change: @Serializable Double? = null,
    @SerialName("discount")
    val discount: @Serializable Double? = null,
    @SerialName("final")
    val final: @Serializable Double? = null,
    @SerialName("full")
    val full: @Serializable Double? = null,
    @SerialName("min")
    val min: @Serializable Double? = null,
    @SerialName("points")
    val points: @Serializable Int? = null,
    @SerialName("points_max")
    val pointsMax: @Serializable Int? = null,
    @SerialName("points_user")
    val pointsUser: @Serializable Int? = null,
)
