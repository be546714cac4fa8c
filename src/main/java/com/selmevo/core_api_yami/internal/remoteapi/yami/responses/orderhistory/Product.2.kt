package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api.models.image.Image
import com.selmevo.core_api.models.ordercard.ProductCardCoreModel

fun Product.getMobileImage(): Image {
    return this.image?.firstOrNull().toDomain()
}

fun List<Product>.toProductCardCoreModel(): List<ProductCardCoreModel> {
    return this.map {
        // Missing fields fall back to "", 0, 0.0 or false; toppings stay null.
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
