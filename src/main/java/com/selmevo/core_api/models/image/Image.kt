/*
 * Holds four nullable preview and detail image strings, serializable through kotlinx and java.io.
 */
package com.selmevo.core_api.models.image

import kotlinx.serialization.Serializable

@Serializable
data class Image(
    val preview: String?,
    val previewFull: String?,
    val detail: String?,
    val detailFull: String?
) : java.io.Serializable
