/*
 * Kotlinx-serialization model mapping the JSON keys detail, detail-x2, preview and preview-x2 to
 * four nested objects.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An absent key decodes to a default-constructed object, so a field is null only when the JSON
 * holds an explicit null.
 */
@Serializable
internal data class ResizeX(
    val detail: Detail? = Detail(),
    @SerialName("detail-x2") val detailX2: Detail? = Detail(),
    val preview: Preview? = Preview(),
    @SerialName("preview-x2") val previewX2: PreviewX2? = PreviewX2()
)
