/*
 * Holds string fields read from a JSON object, in detail and preview groups, for
 * kotlinx.serialization to decode.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Resize(
    @SerialName("detail")
    val detail: String? = null,
    @SerialName("detail-hash")
    val detailHash: String? = null,
    @SerialName("detail-x2")
    val detailX2: String? = null,
    @SerialName("preview")
    val preview: String? = null,
    @SerialName("preview-hash")
    val previewHash: String? = null,
    @SerialName("preview-x2")
    val previewX2: String? = null
)
