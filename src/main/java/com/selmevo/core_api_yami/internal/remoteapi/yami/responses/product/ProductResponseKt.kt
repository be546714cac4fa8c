/*
 * Maps decoded product responses to domain Product objects in the same order, and fills missing
 * required text with empty strings.
 */
@file:JvmName("ProductResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Product
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

/**
 * A product with no sort value gets Int.MAX_VALUE, which places it last in an ascending sort.
 */
internal fun List<ProductResponse>.toDomain(): List<Product> = map {
    // Measurement needs both a value and a unit or it stays null, and only the first converted
    // image is kept.
    Product(
        guid = it.productGuid ?: "",
        lang = it.lang ?: "",
        title = it.title ?: "",
        sectionGuid = it.sectionGuid ?: "",
        description = it.description,
        ingredients = it.ingredients,
        sort = it.sort ?: Int.MAX_VALUE,
        price = it.price,
        priceWithDiscount = it.priceWithDiscount,
        measurement = it.measurementValue?.let { mv ->
            it.measurementUnit?.let { mu ->
                Measurement(mv, mu)
            }
        },
        image = it.images?.toDomain()?.firstOrNull(),
        nutrients = it.nutrients?.toDomain(),
        toppings = it.toppings?.toDomain(),
        sushiComboCount = it.sushiComboCount ?: .0,
        labels = it.labels?.toDomain()
    )
}
