/*
 * Holds a payment-form response: the form_url JSON field maps to url, which is null when the field
 * is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OnlinePaymentUrlResponse(
    @SerialName("form_url")
    val url: String? = null
)
