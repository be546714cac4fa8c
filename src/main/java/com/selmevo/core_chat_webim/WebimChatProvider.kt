/*
 * Connects the Webim chat SDK to the app's ChatProvider and mirrors the SDK's message stream into
 * a StateFlow of a LinkedHashMap keyed by each message's clientSideId. createSession builds the
 * session from the push token and the stored profile, attaches a message tracker and loads the
 * first page. Until then, every other call works through the nullable session or tracker and does
 * nothing. SDK listener callbacks and page loads each publish a new map with the change applied.
 * Failed file uploads are kept as retry closures, so repeatMessage can send a file again as well
 * as text.
 */
package com.selmevo.core_chat_webim

import android.content.Context
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.models.profile.Profile
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_chat.models.ChatMessage
import com.selmevo.core_chat.models.ChatMessageAttachment
import com.selmevo.core_chat.models.ChatMessageFileInfo
import com.selmevo.core_chat.models.ChatMessageImageInfo
import com.selmevo.core_chat.models.ChatMessageState
import com.selmevo.core_chat.models.SendFileCallback
import com.selmevo.core_chat.models.SendFileCallback.ChatSendFileError
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_notification.PushTokenServiceProvider
import java.io.File
import java.nio.charset.Charset
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import org.apache.commons.codec.binary.Hex
import org.json.JSONObject
import ru.webim.android.sdk.FatalErrorHandler
import ru.webim.android.sdk.Message
import ru.webim.android.sdk.MessageListener
import ru.webim.android.sdk.MessageStream
import ru.webim.android.sdk.MessageTracker
import ru.webim.android.sdk.Webim
import ru.webim.android.sdk.WebimError
import ru.webim.android.sdk.WebimSession

/**
 * Holds at most one session at a time. endChat and clearSession set it to null, so the next
 * createSession builds a new one.
 */
class WebimChatProvider(private val context: Context,
                        private val profileProvider: ProfileStoreProvider,
                        private val pushTokenServiceProvider: PushTokenServiceProvider,
                        private val logger: Logger) : ChatProvider {

    private var session: WebimSession? = null

    private var messageTracker: MessageTracker? = null

    /**
     * The map's insertion order is the order collectors see. Its keys are the same guid strings
     * that repeatMessage, deleteMessage and the file callbacks use.
     */
    private val _chatMessagesFlow = MutableStateFlow(linkedMapOf<String, ChatMessage>())
    override val chatMessagesFlow: Flow<LinkedHashMap<String, ChatMessage>>
        get() = _chatMessagesFlow

    /** Sends again each file the stream refused, by its message guid, for repeatMessage. */
    private val failedFileSends = mutableMapOf<String, suspend () -> Unit>()

    /**
     * Built on first use, when createSessionBuilder hands it to the builder. It only logs a header
     * key chosen by the fatal error type and leaves the session and the message map as they are.
     */
    private val errorHandler: FatalErrorHandler by lazy {
        FatalErrorHandler {

            when (it.errorType) {
                FatalErrorHandler.FatalErrorType.ACCOUNT_BLOCKED -> logger.logError("error_account_blocked_header")
                FatalErrorHandler.FatalErrorType.VISITOR_BANNED -> logger.logError("error_user_banned_header")
                else -> logger.logError("error_unknown_header")
            }
        }
    }

    /**
     * Each callback copies the current map into a new LinkedHashMap inside update rather than
     * mutating the held one. Because StateFlow compares values by equality, a map changed in place
     * and set again would not be emitted.
     */
    private val messageListener = object : MessageListener {
        // The before argument is ignored. A new id is appended at the end of the map, and an id
        // already present keeps its position but gets the new content.
        override fun messageAdded(before: Message?, message: Message) {
            _chatMessagesFlow.update { messagesMap ->
                val updatedMap = messagesMap.toMutableMap()
                updatedMap[message.clientSideId.toString()] = message.toChatMessage()
                LinkedHashMap(updatedMap)
            }
        }

        override fun messageRemoved(message: Message) {
            _chatMessagesFlow.update { messagesMap ->
                val updatedMap = messagesMap.toMutableMap()
                updatedMap.remove(message.clientSideId.toString())
                LinkedHashMap(updatedMap)
            }
        }

        // Writing under the new message's id replaces the entry in place, keeping its position,
        // when that id is already in the map.
        override fun messageChanged(from: Message, toMessge: Message) {
            _chatMessagesFlow.update { messagesMap ->
                val updatedMap = messagesMap.toMutableMap()
                updatedMap[toMessge.clientSideId.toString()] = toMessge.toChatMessage()
                LinkedHashMap(updatedMap)
            }
        }

        override fun allMessagesRemoved() {
            _chatMessagesFlow.update { messagesMap ->
                val updatedMap = messagesMap.toMutableMap()
                updatedMap.clear()
                LinkedHashMap(updatedMap)
            }
        }
    }

    /**
     * Both outcomes are only logged; a failure leaves the built session assigned.
     */
    private val sessionListener = object : WebimSession.SessionCallback {
        override fun onSuccess() {
            logger.logDebug(message = WEBIM_LOG_HEADER + "Successful session initialize")
        }

        override fun onFailure(sessionError: WebimError<WebimSession.SessionCallback.SessionError>) {
            logger.logDebug(message = WEBIM_LOG_HEADER + "failure session initialize")
        }
    }

    /**
     * Steps run in this order: build the session, attach the tracker, request the latest page,
     * then resume. If getProfile returns null, the session is built without visitor fields.
     */
    override suspend fun createSession() {
        val builder: Webim.SessionBuilder? = createSessionBuilder()
        profileProvider.getProfile()?.also {
            setUserInfoToSession(builder, it)
        }

        session = builder?.build(sessionListener)
        messageTracker = session?.stream?.newMessageTracker(messageListener)

        // The first page arrives through updateChatMessage, which places these messages ahead of
        // anything the listener has already added.
        messageTracker?.getLastMessages(MESSAGES_PER_REQUEST) { messageList ->
            updateChatMessage(messageList)
        }
        session?.resume()
    }

    override fun startChat() {
        session?.resume()
    }

    override fun pauseChat() {
        session?.pause()
    }

    /**
     * Only the session is destroyed; the tracker, the message map and the retry closures stay as
     * they are.
     */
    override fun endChat() {
        session?.destroy()
        session = null
    }

    override fun clearSession() {
        // Unlike endChat, this also destroys the message tracker and removes the visitor's stored
        // data, the messages held here included.
        messageTracker?.destroy()
        session?.destroyWithClearVisitorData()
        session = null
        _chatMessagesFlow.value = linkedMapOf()
        failedFileSends.clear()
    }

    /**
     * startChat is called on the stream before every send, so sending a message opens the chat
     * first.
     */
    override fun sendMessage(message: String) {
        session?.stream?.startChat()
        session?.stream?.sendMessage(message)
    }

    /**
     * Text messages are sent again from their stored text, and other entries use the closure saved
     * by sendFile. If neither exists, the entry is just deleted. Example: guid "a" holding
     * UserMessage "hi" is removed, then "hi" is sent and comes back through messageAdded under a
     * new id.
     */
    override suspend fun repeatMessage(guid: String) {
        // The stream gives the message sent again a new guid, so the failed entry is dropped.
        val message = _chatMessagesFlow.value[guid]
        val sendFileAgain = failedFileSends[guid]
        deleteMessage(guid)
        if (message is ChatMessage.UserMessage) sendMessage(message.text) else sendFileAgain?.invoke()
    }

    /**
     * Only local state changes here: the retry closure and the map entry are dropped, and nothing
     * is sent to the SDK.
     */
    override suspend fun deleteMessage(guid: String) {
        failedFileSends.remove(guid)
        _chatMessagesFlow.update { messagesMap -> LinkedHashMap(messagesMap).apply { remove(guid) } }
    }

    /**
     * The SDK callback captures this call's arguments, so a stored retry sends the same file, name
     * and type and reports to the same callback.
     */
    override suspend fun sendFile(file: File, name: String, mimeType: String, callback: SendFileCallback) {
        val webimFileCallback = object : MessageStream.SendFileCallback {
            override fun onFailure(id: Message.Id, error: WebimError<MessageStream.SendFileCallback.SendFileError>) {
                // The closure is keyed by the id the SDK reports, which matches the map key
                // because ids are turned into strings the same way everywhere.
                failedFileSends[id.toString()] = { sendFile(file, name, mimeType, callback) }
                callback.onFailure(id.toString(), error.errorType.toChatError())
            }

            @Deprecated("Deprecated in Java")
            override fun onProgress(id: Message.Id, sentBytes: Long) {
                /*for Deprecation*/
            }

            override fun onSuccess(id: Message.Id) {
                callback.onSuccess(id.toString())
            }
        }
        session?.stream?.sendFile(file, name, mimeType, webimFileCallback)
    }

    /**
     * Requests the next, older page of the same size as the first. messagesLoaded runs only after
     * that page has been merged into the flow.
     */
    override suspend fun loadMoreMessages(messagesLoaded: () -> Unit) {
        messageTracker?.getNextMessages(MESSAGES_PER_REQUEST) { messageList ->
            updateChatMessage(messageList)
            messagesLoaded.invoke()
        }
    }

    /**
     * Builds the merged map as the new page followed by the existing entries. With `+`, a
     * duplicate key keeps its position from the page, but its value comes from the existing map.
     * Example: existing {c, d} and page [a, b, c] give order a, b, c, d, with c's value taken from
     * the existing map.
     */
    private fun updateChatMessage(messageList: List<Message>) {
        _chatMessagesFlow.update { messagesMap ->
            val newMessagesMap = messageList.associate { message ->
                message.clientSideId.toString() to message.toChatMessage()
            }
            val previousMessages = messagesMap.toMutableMap()
            val updatedMap = LinkedHashMap(newMessagesMap) + previousMessages
            LinkedHashMap(updatedMap)
        }
    }

    /**
     * Suspends until the push token is fetched, then returns a builder that has not been built
     * yet.
     */
    private suspend fun createSessionBuilder(): Webim.SessionBuilder? {
        val notificationToken = pushTokenServiceProvider.getNotificationToken()

        return Webim.newSessionBuilder()
            .setContext(context)
            .setErrorHandler(errorHandler)
            .setAccountName(DEFAULT_ACCOUNT_NAME)
            .setLocation(DEFAULT_LOCATION)
            .setPushSystem(Webim.PushSystem.FCM)
            .setPushToken(notificationToken)
            .setLogger({ message -> logger.logDebug(WEBIM_LOG_HEADER + message) }, Webim.SessionBuilder.WebimLogVerbosityLevel.VERBOSE)
    }

    /**
     * The hash is an HMAC of name, guid and phone joined with no separator, keyed by
     * DEFAULT_SECRET_KEY. Field values are escaped with toJsonValue, while the hash is inserted as
     * it is because it holds only hex digits.
     */
    private fun setUserInfoToSession(sessionBuilder: Webim.SessionBuilder?, userModel: Profile) {
        val hash = hash(userModel.name + userModel.userGuid + userModel.phone, DEFAULT_SECRET_KEY)
        val visitorJson = "{\"fields\": {" +
                "\"display_name\":\"" + userModel.name.toJsonValue() + "\"" +
                ", \"id\":\"" + userModel.userGuid.toJsonValue() + "\"" +
                ",\"phone\":\"" + userModel.phone.toJsonValue() + "\"" +
                "},\"hash\":\"" + hash +
                "\"}"
        sessionBuilder?.setVisitorFieldsJson(visitorJson)
    }

    // Escapes a value for embedding inside a JSON string literal
    private fun Any?.toJsonValue(): String = JSONObject.quote(toString()).removeSurrounding("\"")

    /**
     * An HMAC-SHA256 digest is 32 bytes, so encodeHex returns 64 lowercase hex characters. Both
     * the key and the input are encoded as UTF-8 bytes.
     */
    private fun hash(input: String, key: String): String {
        val hash = Hex.encodeHex(Mac.getInstance("HmacSHA256").also { mac ->
            mac.init(SecretKeySpec(key.toByteArray(Charset.forName("UTF-8")), "HmacSHA256"))
        }.doFinal(input.toByteArray(Charset.forName("UTF-8"))))
        return String(hash)
    }

    /**
     * Operator and visitor text or file messages get their own variants. Every other SDK type is
     * shown as ServiceInfo.
     */
    private fun Message.toChatMessage(): ChatMessage {
        return when (type) {
            Message.Type.OPERATOR -> this.toAdminChatMessage()
            Message.Type.VISITOR -> this.toUserChatMessage()
            Message.Type.FILE_FROM_OPERATOR -> this.toAdminFileChatMessage()
            Message.Type.FILE_FROM_VISITOR -> this.toUserFileChatMessage()
            else -> this.toServiceChatMessage()
        }
    }

    /**
     * Operator messages carry no delivery state, unlike the visitor variants below.
     */
    private fun Message.toAdminChatMessage(): ChatMessage.AdminMessage {
        return ChatMessage.AdminMessage(
            guid = this.clientSideId.toString(),
            timestamp = this.time,
            text = this.text
        )
    }

    private fun Message.toServiceChatMessage(): ChatMessage.ServiceInfo {
        return ChatMessage.ServiceInfo(
            guid = this.clientSideId.toString(),
            timestamp = this.time,
            text = this.text
        )
    }

    private fun Message.toAdminFileChatMessage(): ChatMessage.AdminFileMessage {
        return ChatMessage.AdminFileMessage(
            guid = this.clientSideId.toString(),
            timestamp = this.time,
            text = this.text,
            attachment = this.attachment?.toChatMessageAttachment()
        )
    }

    /**
     * The attachment is null whenever the SDK message has none.
     */
    private fun Message.toUserFileChatMessage(): ChatMessage.UserFileMessage {
        return ChatMessage.UserFileMessage(
            guid = this.clientSideId.toString(),
            timestamp = this.time,
            text = this.text,
            state = this.toChatMessageState(),
            attachment = this.attachment?.toChatMessageAttachment()
        )
    }

    private fun Message.toUserChatMessage(): ChatMessage.UserMessage {
        return ChatMessage.UserMessage(
            guid = this.clientSideId.toString(),
            timestamp = this.time,
            text = this.text,
            state = this.toChatMessageState(),
        )
    }

    /**
     * Being read by the operator is checked before send status, so a read message shows Read
     * whatever its status. Any status other than SENT or SENDING maps to Error.
     */
    private fun Message.toChatMessageState(): ChatMessageState {
        return when {
            this.isReadByOperator -> ChatMessageState.Read
            this.sendStatus == Message.SendStatus.SENT -> ChatMessageState.Sent
            this.sendStatus == Message.SendStatus.SENDING -> ChatMessageState.Sending
            else -> ChatMessageState.Error
        }

    }

    /**
     * The when has no else branch, so it must list every SDK error value in order to compile. Each
     * value maps to the app error of the same name.
     */
    private fun MessageStream.SendFileCallback.SendFileError.toChatError(): ChatSendFileError {
        return when (this) {
            MessageStream.SendFileCallback.SendFileError.FILE_IS_EMPTY -> ChatSendFileError.FILE_IS_EMPTY
            MessageStream.SendFileCallback.SendFileError.FILE_NAME_INCORRECT -> ChatSendFileError.FILE_NAME_INCORRECT
            MessageStream.SendFileCallback.SendFileError.FILE_NOT_FOUND -> ChatSendFileError.FILE_NOT_FOUND
            MessageStream.SendFileCallback.SendFileError.FILE_SIZE_EXCEEDED -> ChatSendFileError.FILE_SIZE_EXCEEDED
            MessageStream.SendFileCallback.SendFileError.FILE_SIZE_TOO_SMALL -> ChatSendFileError.FILE_SIZE_TOO_SMALL
            MessageStream.SendFileCallback.SendFileError.FILE_TYPE_NOT_ALLOWED -> ChatSendFileError.FILE_TYPE_NOT_ALLOWED
            MessageStream.SendFileCallback.SendFileError.MALICIOUS_FILE_DETECTED -> TODO()
            MessageStream.SendFileCallback.SendFileError.MAX_FILES_COUNT_PER_CHAT_EXCEEDED -> ChatSendFileError.MAX_FILES_COUNT_PER_CHAT_EXCEEDED
            MessageStream.SendFileCallback.SendFileError.MAX_FILES_COUNT_PER_MESSAGE -> ChatSendFileError.MAX_FILES_COUNT_PER_MESSAGE
            MessageStream.SendFileCallback.SendFileError.UNAUTHORIZED -> ChatSendFileError.UNAUTHORIZED
            MessageStream.SendFileCallback.SendFileError.UNKNOWN -> ChatSendFileError.UNKNOWN
            MessageStream.SendFileCallback.SendFileError.UPLOADED_FILE_NOT_FOUND -> ChatSendFileError.UPLOADED_FILE_NOT_FOUND
            MessageStream.SendFileCallback.SendFileError.CONNECTION_TIMEOUT -> ChatSendFileError.CONNECTION_TIMEOUT
        }
    }

    /**
     * Keeps both the single fileInfo and the whole filesInfo list, each converted in the same way.
     */
    private fun Message.Attachment.toChatMessageAttachment(): ChatMessageAttachment {
        return ChatMessageAttachment(
            downloadProgress = this.downloadProgress,
            errorMessage = this.errorMessage,
            errorType = this.errorType,
            this.fileInfo.toChatMessageFileInfo(),
            this.filesInfo.map { it.toChatMessageFileInfo() }
        )
    }

    /**
     * Arguments are positional, so they must follow ChatMessageFileInfo's parameter order.
     */
    private fun Message.FileInfo.toChatMessageFileInfo(): ChatMessageFileInfo {
        return ChatMessageFileInfo(
            this.contentType,
            this.fileName,
            this.imageInfo?.toChatMessageImageInfo(),
            this.size,
            this.url
        )
    }

    private fun Message.ImageInfo.toChatMessageImageInfo(): ChatMessageImageInfo {
        return ChatMessageImageInfo(
            thumbUrl = this.thumbUrl,
            width = this.width,
            height = this.height,
        )
    }

    private fun <T> MutableStateFlow<T>.withFlowUpdate(action: (T) -> Unit) {
        val currentValue = this.value
        action.invoke(currentValue)

        this.value = currentValue
    }

    /**
     * MESSAGES_PER_REQUEST sets the size of both the first page and each older page.
     * WEBIM_LOG_HEADER is the prefix on every log line written here.
     */
    companion object {
        private const val DEFAULT_ACCOUNT_NAME = "YOUR_WEBIM_ACCOUNT"
        private const val DEFAULT_LOCATION = "mobile"
        private const val DEFAULT_SECRET_KEY = "YOUR_WEBIM_SECRET_KEY"
        private const val MESSAGES_PER_REQUEST = 25
        private const val WEBIM_LOG_HEADER = "Webim: "
    }
}
