package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing values fall back to fixed defaults: sort to Int.MAX_VALUE, maxAmount to 100, isEnabled
 * to true. Amount starts at defaultAmount, so both read 0 when it is absent; creationTimestamp is
 * always 0 and isStopped false.
 */
internal fun List<ToppingResponse>.toDomain(): List<Topping> = map { source ->
    Topping(
        guid = source.componentGuid.orEmpty(),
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
        amount = source.defaultAmount ?: 0,
        minAmount = source.minAmount ?: 0,
        maxAmount = source.maxAmount ?: 100,
        creationTimestamp = 0L,
        isStopped = false,
        isEnabled = source.isEnabled ?: true,
        isRequired = source.isRequired ?: false,
    )
}

/**
 * Every field defaults to null, so a missing JSON key decodes as null instead of failing; "weight"
 * holds a quantity whose unit comes from "measure_type".
 */
@Serializable
internal data class ToppingResponse(
    @SerialName("component_guid")
    val componentGuid: String? = null,
    val title: String? = null,
    val description: String? = null,
    val sort: Int? = null,
    val price: Double? = null,
    @SerialName("weight")
    val measurementValue: Double? = null,
    @SerialName("measure_type")
    val measurementUnit: String? = null,
    @SerialName("enabled")
    val isEnabled: Boolean? = null,
    @SerialName("required")
    val isRequired: Boolean? = null,
    val images: List<ImageResponse>? = null,
    @SerialName("amount_default")
    val defaultAmount: Int? = null,
    @SerialName("amount_min")
    val minAmount: Int? = null,
    @SerialName("amount_max")
    val maxAmount: Int? = null
)
