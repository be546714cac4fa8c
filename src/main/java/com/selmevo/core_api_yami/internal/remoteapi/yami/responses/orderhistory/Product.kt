package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so an absent key decodes to that default, while an explicit JSON null
 * stays null.
 */
@Serializable
data class Product(
    @SerialName("product_guid")
    val productGuid: String? = "",
    val title: String? = "",
    val quant: Int? = 0,
    val sum: Double? = 0.0,
    val error: String? = "",
    val image: List<ImageX>? = null,
    val price: Double? = 0.0,
    @SerialName("section_guid")
    val sectionGuid: String? = "",
    @SerialName("is_active")
    val isActive: Boolean? = null,
    val enabled: Boolean? = null,
    val toppings: List<OrderToppingHistoryResponse>? = null,
)
