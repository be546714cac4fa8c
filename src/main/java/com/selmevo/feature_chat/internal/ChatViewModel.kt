/*
 * Turns the chat provider's message map into list items for the chat screen, and passes user
 * actions (typing, sending text, picking or shooting photos, paging older messages, sending device
 * info) to the chat provider and navigator. State reaches the UI through flows: messageFlow for
 * items, chatState for loading, empty or filled, isFileSending for upload progress, action for the
 * last failure, and clearInputFlow to empty the input box. Typed text is held by updateMessage and
 * read only when sendMessage runs, so updateMessage must come first. Photos pass through an IO
 * step, gallery lookup or reduction, before sendFile, with isFileSending raised at the start and
 * lowered on a read error or when the send callback fires.
 */
package com.selmevo.feature_chat.internal

import android.app.Application
import android.net.Uri
import android.text.SpannableString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_chat.ReducePhotoProvider
import com.selmevo.core_chat.ReducePhotoResult
import com.selmevo.core_chat.models.ChatMessage
import com.selmevo.core_chat.models.ChatMessageState
import com.selmevo.core_chat.models.ChatState
import com.selmevo.core_chat.models.SendFileCallback
import com.selmevo.core_chat.usecases.GetImageFromGalleryUseCase
import com.selmevo.feature_chat.R
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

/**
 * Handles UI logic for messages in chat
 */
internal class ChatViewModel(
    private val chatProvider: ChatProvider,
    private val logger: Logger,
    private val navigator: ChatNavigator,
    private val reducePhotoProvider: ReducePhotoProvider,
    private val getImageFromGalleryUseCase: GetImageFromGalleryUseCase,
    private val app: Application,
    private val apiProvider: ApiProvider,
) : ViewModel() {

    /**
     * Each emission of the provider's map is rebuilt into a full list, and the map's value order
     * becomes the list order. Each collector runs its own mapping.
     */
    val messageFlow: Flow<List<ChatAdapterPresentation>> = chatProvider
        .chatMessagesFlow
        .map { it.toPresentation() }

    /**
     * No replay and no buffer, so an event emitted while nothing collects is lost.
     */
    private val _clearInputFlow = MutableSharedFlow<Unit>()
    val clearInputFlow: SharedFlow<Unit> = _clearInputFlow
    /**
     * Holds the latest exception from photo reading. Because a StateFlow skips equal values,
     * emitting the same exception again does not notify collectors.
     */
    private val _action = MutableStateFlow<Exception?>(null)
    val action: StateFlow<Exception?> = _action
    private val _isFileSending = MutableStateFlow(false)
    val isFileSending: StateFlow<Boolean> = _isFileSending
    /**
     * Starts at LOADING and moves to EMPTY or USUAL only through handleMessagesState.
     */
    private val _chatState = MutableStateFlow<ChatState>(ChatState.LOADING)
    val chatState: StateFlow<ChatState> = _chatState
    /**
     * Set true by sendMessage and false by loadMoreMessages. It is public and mutable, so other
     * code may read or change it.
     */
    var isNeedScrollToPosition = true
    /**
     * An empty value makes sendMessage do nothing.
     */
    private var message: String = ""

    /**
     * In toPresentation only user messages in an error state are clickable, so these guids come
     * from failed sends.
     */
    fun onErrorMessageClick(messageGuid: String) {
        navigator.openErrorMessageActions(messageGuid)
    }

    fun createSession() {
        viewModelScope.launch(Dispatchers.Main) {
            chatProvider.createSession()
            // Runs only after createSession returns without throwing.
            logger.logError("Webim session created")
        }
    }

    /**
     * Called from the fragment's onDestroy, which comes after this view model is cleared and its
     * viewModelScope starts nothing more, so the session is cleared at once.
     */
    fun destroySession() {
        chatProvider.clearSession()
    }

    fun sendMessage() {
        isNeedScrollToPosition = true
        viewModelScope.launch(Dispatchers.Main) {
            // Reads the field when the coroutine runs, not when sendMessage was called. The field
            // is not reset after sending, only the input is cleared.
            if (message.isNotEmpty()) {
                chatProvider.sendMessage(message)
                _clearInputFlow.emit(Unit)
            }
        }
    }

    private suspend fun sendFile(imagePath: String?, mime: String?) {
        // Callbacks are plain functions while emit suspends, so each one launches in
        // viewModelScope to lower the sending flag.
        val sendFileCallback = object : SendFileCallback {
            override fun onSuccess(id: String) {
                viewModelScope.launch {
                    _isFileSending.emit(false)
                }
            }

            override fun onFailure(
                id: String,
                error: SendFileCallback.ChatSendFileError
            ) {
                viewModelScope.launch {
                    _isFileSending.emit(false)
                }
                logger.logError("error send file: error: $error")
            }
        }

        if (imagePath != null && mime != null) {
            val file = File(imagePath)
            // The name is the last path segment: "a/b/photo.jpg" gives "photo.jpg".
            val fileName = file.name
            chatProvider.sendFile(file, fileName, mime, sendFileCallback)
        }
    }

    fun getImageFromGallery(uri: Uri) {
        viewModelScope.launch {
            _isFileSending.emit(true)
            // The gallery lookup runs on the IO dispatcher. The flag stays true on success until
            // sendFile's callback fires.
            when (val result = withContext(Dispatchers.IO) {
                getImageFromGalleryUseCase.run(
                    GetImageFromGalleryUseCase.Params(
                        uri
                    )
                )
            }) {

                is GetImageFromGalleryUseCase.Result.Error -> {
                    logger.logError("getImageFromGallery: error: ${result.exception}")
                    _isFileSending.emit(false)
                    _action.emit(result.exception)
                }

                is GetImageFromGalleryUseCase.Result.Success -> {
                    sendFile(result.path, result.mime)
                }


            }
        }
    }

    /**
     * loadCompleted runs from the provider's callback, or directly when an IllegalStateException
     * is thrown, so the caller is released either way. Other exceptions are not caught.
     */
    fun loadMoreMessages(loadCompleted: () -> Unit) {
        isNeedScrollToPosition = false
        viewModelScope.launch {
            try {
                chatProvider.loadMoreMessages { loadCompleted() }
            } catch (error: IllegalStateException) {
                loadCompleted()
            }
        }
    }

    fun updateMessage(text: String) {
        message = text
    }

    fun handleBack() {
        navigator.back()
    }

    fun openCamera() {
        // A camera result goes straight to reduction and upload.
        navigator.openCamera { uri ->
            reducePhotoAndSendFile(uri)
        }
    }

    fun handleMessagesState(messages: List<ChatAdapterPresentation>) {
        viewModelScope.launch {
            // For example, an empty list yields EMPTY and a list with one item yields USUAL.
            if (messages.isEmpty()) {
                _chatState.emit(ChatState.EMPTY)
            } else {
                _chatState.emit(ChatState.USUAL)
            }
        }
    }

    private fun reducePhotoAndSendFile(uri: Uri) {
        viewModelScope.launch {
            _isFileSending.emit(true)
            // Reduction runs on the IO dispatcher. Unlike the gallery path, errors here are not
            // logged.
            when (val result = withContext(Dispatchers.IO) {
                reducePhotoProvider.run(
                    uri
                )
            }) {

                is ReducePhotoResult.Error -> {
                    _isFileSending.emit(false)
                    _action.emit(result.exception)
                }

                is ReducePhotoResult.Success -> {
                    sendFile(result.path, result.mime)
                }

                // A null result means nothing to send, so the flag is lowered without reporting an
                // error.
                null -> _isFileSending.emit(false)
            }
        }
    }


    /**
     * Keys are ignored and only the values are mapped by message type. Only user text messages in
     * an error state are clickable. File messages carry their attachment, and any other subtype is
     * dropped by mapNotNull.
     */
    private fun LinkedHashMap<String, ChatMessage>.toPresentation(): List<ChatAdapterPresentation> =
        this.values.mapNotNull { message ->
            when (message) {
                is ChatMessage.UserMessage -> ChatAdapterPresentation.UserMessage(
                    guid = message.guid,
                    title = message.text,
                    timestamp = message.timestamp,
                    clickable = message.state is ChatMessageState.Error,
                    state = message.state
                )

                is ChatMessage.AdminMessage -> {
                    ChatAdapterPresentation.AdminMessage(
                        guid = message.guid,
                        title = message.text,
                        timestamp = message.timestamp,
                        clickable = false
                    )
                }

                is ChatMessage.ServiceInfo -> {
                    ChatAdapterPresentation.ServiceMessage(
                        guid = message.guid,
                        title = message.text,
                        timestamp = message.timestamp,
                        clickable = false
                    )
                }

                is ChatMessage.AdminFileMessage -> {
                    ChatAdapterPresentation.AdminFileMessage(
                        guid = message.guid,
                        title = message.text,
                        timestamp = message.timestamp,
                        attachment = message.attachment
                    )
                }

                is ChatMessage.UserFileMessage -> {
                    ChatAdapterPresentation.UserFileMessage(
                        guid = message.guid,
                        title = message.text,
                        timestamp = message.timestamp,
                        state = message.state,
                        attachment = message.attachment
                    )
                }

                else -> null
            }
        }

    fun sendDeviceInfo() {
        viewModelScope.launch {

            // Build fields are read here for the footer text.
            val osVer = android.os.Build.VERSION.RELEASE.toString()
            val osApi = android.os.Build.VERSION.SDK_INT.toString()
            val deviceName = android.os.Build.MODEL.toString()

            // R.string.device_footer receives the app name, model, OS release and API level, in
            // that order.
            val footer = app.getString(
                R.string.device_footer,
                apiProvider.getAppName(),
                deviceName,
                osVer,
                osApi
            )

            // Wrapping in SpannableString and calling toString gives back the same characters, so
            // the plain footer is what gets sent.
            val footerText = SpannableString(footer)
            chatProvider.sendMessage(footerText.toString())

            // Clears the input box even though the typed message field is left unchanged.
            _clearInputFlow.emit(Unit)

        }
    }

}
