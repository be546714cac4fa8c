package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

/**
 * Missing values fall back to fixed defaults: sort to Int.MAX_VALUE, maxAmount to 100, isEnabled
 * to true. Quantity starts at defaultAmount, so both read 0 when it is absent; remains is always
 * 0.
 */
fun List<ToppingResponse>.toDomain(): List<Topping> = map { source ->
    Topping(
        componentGuid = source.componentGuid.orEmpty(),
        title = source.title.orEmpty(),
        description = source.description.orEmpty(),
        sort = source.sort ?: Int.MAX_VALUE,
        price = source.price ?: 0.0,
        measurement = Measurement(
            value = source.measurementValue ?: 0.0,
            unit = source.measurementUnit.orEmpty()
        ),
        images = source.images?.toDomain() ?: emptyList(),
        defaultAmount = source.defaultAmount ?: 0,
        quantity = source.defaultAmount ?: 0,
        minAmount = source.minAmount ?: 0,
        maxAmount = source.maxAmount ?: 100,
        remains = 0L,
        isMeasureUnit = false,
        isEnabled = source.isEnabled ?: true,
        isRequired = source.isRequired ?: false,
    )
}
