/*
 * Serializable request body that pairs an optional quantity with a topping identifier sent as
 * topping_guid.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToppingRequest (
    val quant: Int? = null,
    @SerialName("topping_guid")
    val toppingGuid: String? = null
)
