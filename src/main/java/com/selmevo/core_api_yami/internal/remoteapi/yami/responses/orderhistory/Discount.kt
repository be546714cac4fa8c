/*
 * Decoded discount result with per-product discount entries, free products, and optional error and
 * message text.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any key is absent.
 */
@Serializable
internal data class Discount(
    val discounts: List<DiscountX>? = null,
    val error: String? = null,
    @SerialName("free_products")
    val freeProducts: List<FreeProduct>? = null,
    val message: String? = null,
)
