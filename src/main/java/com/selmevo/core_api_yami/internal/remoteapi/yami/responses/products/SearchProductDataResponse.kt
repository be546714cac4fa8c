/*
 * Holds one product entry from a search response, decoded with kotlinx.serialization by mapping
 * snake_case JSON keys onto Kotlin properties.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so an object that lacks any key still decodes.
 * Entries inside images may also be null, so callers must check both the list and each element.
 */
@Serializable
internal data class SearchProductDataResponse(
    @SerialName("product_guid")
    val productGuid: String? = null,
    @SerialName("section_guid")
    val sectionGuid: String? = null,
    @SerialName("alias")
    val alias: String? = null,
    @SerialName("city_guid")
    val cityGuid: String? = null,
    @SerialName("images")
    val images: List<ImageResponse?>? = null,
    @SerialName("labels_oblects")
    val labelsOblects: List<LabelsOblect>? = null,
    @SerialName("price")
    val price: Int? = null,
    @SerialName("price_discount")
    val priceDiscount: Int? = null,
    @SerialName("sort")
    val sort: Int? = null,
    @SerialName("title")
    val title: String? = null,
    @SerialName("url")
    val url: String? = null
)
