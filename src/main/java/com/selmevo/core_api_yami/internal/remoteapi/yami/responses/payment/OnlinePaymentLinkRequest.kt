/*
 * Serializable payload pairing an order GUID and price with a description and user email, written
 * under the keys email and order_guid.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding needs all four keys present even though each value may be
 * null.
 */
@Serializable
data class OnlinePaymentLinkRequest(
    val description: String?,
    @SerialName("email") val userEmail: String?,
    @SerialName("order_guid") val orderGuid: String?,
    val price: Double?
)
