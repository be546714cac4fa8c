/*
 * Serializable product line of a promo request: the product GUID is sent under the key
 * product_guid, alongside a quantity and optional toppings.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ProductRequest(
    @SerialName("product_guid") val productGuid: String? = null,
    val quant: Int? = null,
    val toppings: List<ToppingRequest?>? = null
)
