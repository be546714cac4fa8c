/*
 * Describes one payment type as decoded from the remote API with kotlinx.serialization. Every
 * field is nullable and defaults to null, so a missing JSON key decodes to null rather than
 * failing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentTypeResponse(
    @SerialName("payment_type_guid")
    val guid: String? = null,
    @SerialName("payment_type_id")
    val id: Int? = null,
    val title: String? = null,
    @SerialName("is_google_pay")
    val isGooglePay: Boolean? = null,
    val image: ImageResponse? = null,
    val sort: Int? = null,
    val value: Double? = null,
)
