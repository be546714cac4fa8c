/*
 * Describes one free product entry in an order response. Every field is nullable and defaults to
 * null, so JSON that lacks any of these keys still decodes.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class FreeProductResponse(
    val enabled: Boolean? = null,
    val error: String? = null,
    val image: List<ImagePromo?>? = null,
    val price: Double? = null,
    @SerialName("product_guid")
    val productGuid: String? = null,
    val quant: Int? = null,
    @SerialName("section_alias")
    val sectionAlias: String? = null,
    val sum: Double? = null,
    val title: String? = null,
    val toppings: List<PromoToppingResponse>? = null
)
