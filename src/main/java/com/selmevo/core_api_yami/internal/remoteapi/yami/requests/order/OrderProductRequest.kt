/*
 * Serializable request body for one ordered product, with its quantity and the toppings chosen for
 * it.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, and the keys are renamed to product_guid and quant.
 */
@Serializable
internal data class OrderProductRequest(
    @SerialName("product_guid")
    val guid: String?,
    @SerialName("quant")
    val quantity: Int?,
    val toppings: List<OrderToppingRequest>?
)
