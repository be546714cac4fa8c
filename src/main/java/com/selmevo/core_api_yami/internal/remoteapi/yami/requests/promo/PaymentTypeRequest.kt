/*
 * Serializable request body carrying an optional payment type GUID and title, both defaulting to
 * null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Property titleType maps to the JSON key title, not title_type.
 */
@Serializable
internal data class PaymentTypeRequest(
    @SerialName("payment_type_guid")
    val paymentTypeGuid: String? = null,
    @SerialName("title")
    val titleType: String? = null
)
