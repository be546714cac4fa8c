/*
 * One discount entry pairing a discount_sum integer with a product_guid string.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both default to null, so either key may be missing.
 */
@Serializable
internal data class DiscountX(
    @SerialName("discount_sum")
    val discountSum: Int? = null,
    @SerialName("product_guid")
    val productGuid: String? = null,
)
