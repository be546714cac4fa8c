/*
 * Models chat entries as a closed set of kinds that share a guid and timestamp; only the user
 * kinds carry a ChatMessageState, and both file kinds hold a nullable attachment.
 */
package com.selmevo.core_chat.models

/**
 * Sealed, so a when over the five subclasses can be exhaustive without an else branch.
 */
sealed class ChatMessage(open val guid: String, open val timestamp: Long) {

    data class UserMessage(override val guid: String, override val timestamp: Long, val text: String, val state: ChatMessageState) : ChatMessage(guid, timestamp)
    data class UserFileMessage(override val guid: String, override val timestamp: Long, val text: String, val state: ChatMessageState, val attachment: ChatMessageAttachment?) : ChatMessage(guid, timestamp)
    data class ServiceInfo(override val guid: String, override val timestamp: Long, val text: String) : ChatMessage(guid, timestamp)
    data class AdminMessage(override val guid: String, override val timestamp: Long, val text: String) : ChatMessage(guid, timestamp)
    data class AdminFileMessage(override val guid: String, override val timestamp: Long, val text: String, val attachment: ChatMessageAttachment?) : ChatMessage(guid, timestamp)

}
