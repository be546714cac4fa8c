/*
 * Decodes detail and preview entries, mapping the hyphenated x2 JSON keys through SerialName.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key falls back to a default-constructed object, while an explicit JSON null stays
 * null.
 */
@Serializable
internal data class Resize(
    val detail: Detail? = Detail(),
    @SerialName("detail-x2")
    val detailX2: Detail? = Detail(),
    val preview: Preview? = Preview(),
    @SerialName("preview-x2")
    val previewX2: PreviewX2? = PreviewX2()
)
