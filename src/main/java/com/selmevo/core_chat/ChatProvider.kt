/*
 * Defines a chat backend contract: messages arrive through a Flow of a LinkedHashMap keyed by
 * string, next to session lifecycle calls and suspend operations for sending files, paging history
 * and acting on single messages by guid.
 */
package com.selmevo.core_chat

import com.selmevo.core_chat.models.ChatMessage
import com.selmevo.core_chat.models.SendFileCallback
import java.io.File
import kotlinx.coroutines.flow.Flow

interface ChatProvider {
    val chatMessagesFlow: Flow<LinkedHashMap<String, ChatMessage>>

    suspend fun createSession()

    fun pauseChat()
    fun startChat()
    fun endChat()
    fun clearSession()

    fun sendMessage(message: String)
    suspend fun sendFile(file: File, name: String, mimeType: String, callback: SendFileCallback)

    suspend fun loadMoreMessages(messagesLoaded: () -> Unit)

    suspend fun deleteMessage(guid: String)
    suspend fun repeatMessage(guid: String)
}
