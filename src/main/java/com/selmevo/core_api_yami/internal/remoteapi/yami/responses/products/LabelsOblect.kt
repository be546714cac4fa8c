/*
 * Holds one label entry from a product response, decoded from JSON with kotlinx.serialization.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the JSON still decode; the JSON key
 * label_guid fills labelGuid.
 */
@Serializable
internal data class LabelsOblect(
    val alias: String? = null,
    val image: ImageResponse? = null,
    @SerialName("label_guid")
    val labelGuid: String? = null,
    val sort: Int? = null,
    val title: String? = null
)
