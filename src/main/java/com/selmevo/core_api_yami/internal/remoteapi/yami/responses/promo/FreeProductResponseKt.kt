/*
 * Converts decoded free-product promo responses into ProductPromoResult domain models, turning
 * each null field into an empty string, zero, false or an empty list.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.image.Image
import com.selmevo.core_api.models.promo.ProductPromoResult

// The first image in the list is used as the mobile image.
internal fun FreeProductResponse.getMobileImage(): Image {
    return this.image?.firstOrNull().toDomain()
}

internal fun List<FreeProductResponse>.toDomain(): List<ProductPromoResult> {
    // The output keeps the input's order and size. Price is truncated by toInt, so 149.99 becomes
    // 149, while sum keeps its fraction as a Double.
    return this.map { response ->
        ProductPromoResult(
            productGuid = response.productGuid.orEmpty(),
            title = response.title.orEmpty(),
            image = response.getMobileImage(),
            quant = response.quant ?: 0,
            enabled = response.enabled ?: false,
            error = response.error.orEmpty(),
            price = response.price?.toInt() ?: 0,
            sum = response.sum ?: 0.0,
            toppings = response.toppings?.toDomain().orEmpty()
        )
    }
}
