/*
 * Serializable order-request part naming the payment type by a nullable GUID and title, under the
 * payment_type_guid and title keys.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderPaymentTypeRequest(
    @SerialName("payment_type_guid")
    val typeGuid: String?,
    @SerialName("title")
    val titleType: String?
)
