/*
 * One product of a promo check reply, decoded by kotlinx.serialization; defaults let replies with
 * missing keys still decode.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing strings and counts default to empty or zero, while missing lists and sum stay null.
 */
@Serializable
internal data class ProductPromoResponse(
    val enabled: Boolean? = false,
    val error: String? = "",
    val image: List<ImagePromo>? = null,
    val price: Int? = 0,
    @SerialName("product_guid")
    val productGuid: String? = "",
    val quant: Int? = 0,
    @SerialName("section_alias")
    val sectionAlias: String? = "",
    val sum: Double? = null,
    val title: String? = "",
    val toppings: List<PromoToppingResponse>? = null
)
