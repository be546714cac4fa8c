/*
 * Serializable order-request part carrying the customer's GUID, which may be null, under the
 * user_guid key.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderCustomerRequest(
    @SerialName("user_guid")
    val userGuid: String?
)
