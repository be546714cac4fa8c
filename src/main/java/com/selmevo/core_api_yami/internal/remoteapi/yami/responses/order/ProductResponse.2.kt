package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the payload decodes as null instead of
 * failing; SerialName matches the payload's mixed key casing.
 */
@Serializable
internal data class ProductResponse(
    val enabled: Boolean? = null,
    val error: String? = null,
    val image: List<ImageX>? = null,
    @SerialName("OrderID") val orderID: Int? = null,
    val price: Int? = null,
    @SerialName("product_guid") val productGuid: String? = null,
    @SerialName("ProductID") val productID: Int? = null,
    val quant: Int? = null,
    @SerialName("section_alias") val sectionAlias: String? = null,
    @SerialName("SectionID") val sectionID: Int? = null,
    val sum: Double? = null,
    val title: String? = null,
    val toppings: List<OrderToppingResponse>? = null
)
