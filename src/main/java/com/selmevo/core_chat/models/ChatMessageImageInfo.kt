/*
 * Image data attached to a chat message; when omitted, the thumbnail URL is null and both sizes
 * are zero.
 */
package com.selmevo.core_chat.models

data class ChatMessageImageInfo(
    val thumbUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
