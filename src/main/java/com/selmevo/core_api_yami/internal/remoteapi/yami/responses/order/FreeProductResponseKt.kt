/*
 * Converts decoded free-product responses into domain promo results, putting an empty string,
 * zero, false or an empty list in place of each missing field. Only the first entry of the image
 * list is used.
 */
@file:JvmName("FreeProductResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api.models.image.Image
import com.selmevo.core_api.models.promo.ProductPromoResult

internal fun List<FreeProductResponse>.toDomain(): List<ProductPromoResult> {
    return map {
        // Price is truncated toward zero by toInt, so 9.99 becomes 9, while sum keeps its
        // fraction.
        ProductPromoResult(
            it.productGuid.orEmpty(),
            it.title.orEmpty(),
            it.getMobileImage(),
            it.quant ?: 0,
            it.enabled ?: false,
            it.error.orEmpty(),
            it.price?.toInt() ?: 0,
            it.sum ?: 0.0,
            it.toppings?.toDomain() ?: kotlin.collections.emptyList()
        )
    }
}

internal fun FreeProductResponse.getMobileImage(): Image {
    return image?.firstOrNull().toDomain()
}
