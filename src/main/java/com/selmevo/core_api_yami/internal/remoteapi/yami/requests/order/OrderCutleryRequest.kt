/*
 * Serializable order-request part holding nullable Int values for ginger, sauce and wasabi, sent
 * under JSON keys that differ from the Kotlin property names.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderCutleryRequest(
    @SerialName("imbir")
    val ginger: Int?,
    @SerialName("ssous")
    val sauce: Int?,
    @SerialName("vasabi")
    val wasabi: Int?
)
