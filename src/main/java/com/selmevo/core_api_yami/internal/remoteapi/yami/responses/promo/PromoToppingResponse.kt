/*
 * Holds promo topping entries decoded from the remote API, each field optional, and converts a
 * list of them into ToppingPromoResult domain objects.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.promo.ToppingPromoResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PromoToppingResponse(
    val error: String? = null,
    val price: Int? = null,
    @SerialName(value = "product_guid")
    val productGuid: String? = null,
    val quant: Int? = null,
    val sum: Double? = null,
    val title: String? = null
)

/**
 * Nulls become defaults so every result field is non-null: strings turn empty, price and quant
 * become 0, and sum becomes 0.0.
 */
internal fun List<PromoToppingResponse>.toDomain(): List<ToppingPromoResult> = map {
    ToppingPromoResult(
        toppingGuid = it.productGuid.orEmpty(),
        price = it.price ?: 0,
        quant = it.quant ?: 0,
        sum = it.sum ?: 0.0,
        title = it.title.orEmpty(),
        error = it.error.orEmpty()
    )
}
