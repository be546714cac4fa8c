/*
 * Holds an attachment's download progress, error details and one or many file records, with every
 * field defaulted.
 */
package com.selmevo.core_chat.models

data class ChatMessageAttachment(
    val downloadProgress: Int = 0,
    val errorMessage: String? = null,
    val errorType: String? = null,
    val fileInfo: ChatMessageFileInfo? = null,
    val filesInfo: List<ChatMessageFileInfo>? = null
)
