/*
 * Serializable topping line of an order response, where every field defaults to null so that
 * absent JSON keys still decode.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import kotlinx.serialization.Serializable

@Serializable
data class OrderToppingResponse(
    val price: Int? = null,
    val product_guid: String? = null,
    val quant: Int? = null,
    val sum: Double? = null,
    val title: String? = null,
    val error: String? = null
)
