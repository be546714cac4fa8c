package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
