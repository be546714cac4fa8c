/*
 * Serializable request body for one topping nested inside an ordered product.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys map to topping_guid and quant, and both fields are nullable.
 */
@Serializable
internal data class OrderToppingRequest(
    @SerialName("topping_guid")
    val guid: String?,
    @SerialName("quant")
    val quantity: Int?
)
