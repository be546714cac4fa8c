/*
 * Closed set of states a chat message can be in, from sending to error.
 */
package com.selmevo.core_chat.models

sealed class ChatMessageState {
    object Sending : ChatMessageState()
    object Sent : ChatMessageState()
    object Read : ChatMessageState()
    object Error : ChatMessageState()
}
