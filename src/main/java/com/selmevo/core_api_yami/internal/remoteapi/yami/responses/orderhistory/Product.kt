/*
 * Decodes one order-history product from JSON with every field nullable, then maps lists of them
 * into ProductCardCoreModel, turning nulls into empty strings, zeros or false.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api.models.image.Image
import com.selmevo.core_api.models.ordercard.ProductCardCoreModel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys missing from the JSON take the listed defaults, while an explicit JSON null stays null, so
 * readers must still handle null.
 */
@Serializable
internal data class Product(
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

internal fun Product.getMobileImage(): Image {
    return this.image?.firstOrNull().toDomain()
}

internal fun List<Product>.toProductCardCoreModel(): List<ProductCardCoreModel> {
    return this.map {
        // Arguments are positional, so their order must match the constructor; error, sectionGuid
        // and enabled are dropped.
        ProductCardCoreModel(
            it.productGuid ?: "",
            it.title ?: "",
            it.getMobileImage(),
            it.toppings?.toToppingsCoreModel(),
            it.quant ?: 0,
            it.price ?: 0.0,
            it.sum ?: 0.0,
            it.isActive ?: false
        )
    }
}
