/*
 * Backs an error dialog for a chat message: back navigates away, while repeat and delete launch in
 * viewModelScope, call ChatProvider with the message guid, then run onCompleted.
 */
package com.selmevo.feature_chat.chat_error_dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.logger.Logger
import com.selmevo.core_chat.ChatProvider
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import kotlinx.coroutines.launch

class ChatErrorDialogViewModel internal constructor(
    private val logger: Logger,
    private val navigator: ChatNavigator,
    private val chatProvider: ChatProvider
) : ViewModel() {

    fun handleBack() {
        navigator.back()
    }

    fun repeatMessage(guid: String?, onCompleted: () -> Unit) {
        viewModelScope.launch {
            // A null guid skips the provider call, but onCompleted still runs.
            guid?.let { chatProvider.repeatMessage(it) }
            onCompleted()
        }
    }

    fun deleteMessage(guid: String?, onCompleted: () -> Unit) {
        // If the ViewModel is cleared first, the coroutine is cancelled and onCompleted is not
        // called.
        viewModelScope.launch {
            guid?.let { chatProvider.deleteMessage(it) }
            onCompleted()
        }
    }
}
