/*
 * Holds four resized variants of an image, decoded from the keys "preview", "preview-x2", "detail"
 * and "detail-x2", with each missing key becoming null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class ResizedImage(
    @SerialName("preview")
    val preview: String? = null,
    @SerialName("preview-x2")
    val previewFull: String? = null,
    @SerialName("detail")
    val detail: String? = null,
    @SerialName("detail-x2")
    val detailFull: String? = null,
)
