/*
 * Decoded promo response: product discounts, free products under the free_products key, and error
 * or message text, each null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Discount(
    val discounts: List<DiscountX>? = null,
    val error: String? = null,
    @SerialName("free_products")
    val freeProductResponses: List<FreeProductResponse>? = null,
    val message: String? = null,
)
