package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.order.ProductCheckResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The image, OrderID, ProductID, section_alias and SectionID values are not carried into the
 * result.
 */
internal fun List<ProductResponse>.toDomain(): List<ProductCheckResult> {
    return this.map {
        // Missing fields fall back to an empty string, 0, false or an empty list, so a null price
        // reads as 0.
        ProductCheckResult(
            productGuid = it.productGuid ?: "",
            title = it.title ?: "",
            quant = it.quant ?: 0,
            enabled = it.enabled ?: false,
            error = it.error ?: "",
            price = it.price ?: 0,
            sum = it.sum ?: 0.0,
            toppings = it.toppings?.toDomain() ?: listOf()
        )
    }
}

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
