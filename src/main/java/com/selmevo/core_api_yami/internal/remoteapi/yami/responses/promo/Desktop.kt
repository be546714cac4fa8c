/*
 * Holds desktop promo strings: detail and preview, each with hash and x2 variants, and every one
 * is null when its key is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Desktop(
    val detail: String? = null,

    @SerialName("detail-hash")
    val detailHash: String? = null,

    @SerialName("detail-x2")
    val detailX2: String? = null,

    val preview: String? = null,

    @SerialName("preview-hash")
    val previewHash: String? = null,

    @SerialName("preview-x2")
    val previewX2: String? = null,
)
