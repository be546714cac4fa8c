/*
 * Serializable request body holding an optional userGuid, sent under the key user_guid.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CustomerRequest(
    @SerialName("user_guid")
    val userGuid: String? = null
)
