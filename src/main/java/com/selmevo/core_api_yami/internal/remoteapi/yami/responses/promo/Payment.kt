/*
 * Describes one payment option in a promo response, decoded from JSON with kotlinx.serialization.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A key missing from the JSON takes the default shown, such as false or 0, but an explicit JSON
 * null still decodes to null because every field is nullable.
 */
@Serializable
internal data class Payment(
    val image: ImageResponse? = null,
    @SerialName("is_apple_pay")
    val isApplePay: Boolean? = false,
    @SerialName("is_google_pay")
    val isGooglePay: Boolean? = false,
    @SerialName("payment_type_guid")
    val paymentTypeGuid: String? = "",
    @SerialName("payment_type_id")
    val paymentTypeId: Int? = 0,
    val sort: Int? = 0,
    val title: String? = "",
    val value: Int? = 0,
)
