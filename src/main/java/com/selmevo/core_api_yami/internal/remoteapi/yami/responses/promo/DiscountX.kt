/*
 * One product's discount entry, read from the discount_sum and product_guid keys; either stays
 * null when missing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DiscountX(
    @SerialName("discount_sum")
    val discountSum: Int? = null,
    @SerialName("product_guid")
    val productGuid: String? = null,
)
