/*
 * A per-product discount entry decoded from snake_case JSON keys inside a discount response.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are nullable and default to null when their key is missing.
 */
@Serializable
internal data class DiscountX(
    @SerialName("discount_sum")
    val discountSum: Int? = null,

    @SerialName("product_guid")
    val productGuid: String? = null
)
