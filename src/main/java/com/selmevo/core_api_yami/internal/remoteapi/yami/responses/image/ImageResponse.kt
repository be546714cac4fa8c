/*
 * Deserializes an image payload: "mobile" maps to resized variants, "original" to a single string,
 * and any missing key becomes null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ImageResponse(
    @SerialName("mobile")
    val resizedImage: ResizedImage? = null,
    @SerialName("original")
    val activeImage: String? = null,
)
