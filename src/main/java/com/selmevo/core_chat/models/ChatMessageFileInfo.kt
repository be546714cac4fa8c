/*
 * Describes one file's content type, name, image data, size and url, and every field has a
 * default.
 */
package com.selmevo.core_chat.models

data class ChatMessageFileInfo(
    val contentType: String? = null,
    val filename: String? = null,
    val imageInfo: ChatMessageImageInfo? = null,
    val size: Long = 0,
    val url: String? = null
)
