/*
 * Decodes promo topping entries from JSON with every field optional, then maps lists of them to
 * ToppingPromoResult, filling missing fields with empty strings or zero.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.promo.ToppingPromoResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PromoToppingResponse(
    val error: String? = null,
    val price: Int? = null,
    @SerialName("product_guid")
    val productGuid: String? = null,
    val quant: Int? = null,
    val sum: Double? = null,
    val title: String? = null
)

fun List<PromoToppingResponse>.toDomain(): List<ToppingPromoResult> {
    return map {
        // Arguments are positional, so their order must match the ToppingPromoResult constructor.
        ToppingPromoResult(
            it.productGuid ?: "",
            it.price ?: 0,
            it.quant ?: 0,
            it.sum ?: 0.0,
            it.title ?: "",
            it.error ?: ""
        )
    }
}
