/*
 * Holds one payment record from an order-history response, read from snake_case JSON keys by
 * kotlinx.serialization.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing key decodes to its default, but an explicit JSON null still gives null; cityGuid alone
 * defaults to null instead of an empty value.
 */
@Serializable
internal data class Payment(
    @SerialName("city_guid")
    val cityGuid: String? = null,
    @SerialName("image")
    val image: PaymentImage? = PaymentImage(),
    @SerialName("is_apple_pay")
    val isApplePay: Boolean? = false,
    @SerialName("is_google_pay")
    val isGooglePay: Boolean? = false,
    @SerialName("payment_type_guid")
    val paymentTypeGuid: String? = "",
    @SerialName("sort")
    val sort: Int? = 0,
    @SerialName("title")
    val title: String? = "",
    @SerialName("value")
    val value: Double? = 0.0
)
