/*
 * Checks that the chat view model turns the messages held by a chat provider into list rows. There
 * is one row of the matching kind per message, kept in the held order, and only the user message
 * in the error state is marked clickable. The provider stub holds a fixed map in a state flow and
 * ignores every other call. The collaborators the mapping is not meant to use are proxies that
 * throw on any call, so touching them fails the test.
 */
package com.selmevo.feature_chat

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_chat.models.ChatMessage
import com.selmevo.core_chat.models.ChatMessageAttachment
import com.selmevo.core_chat.models.ChatMessageFileInfo
import com.selmevo.core_chat.models.ChatMessageState
import com.selmevo.core_chat.models.SendFileCallback
import com.selmevo.core_chat.usecases.GetImageFromGalleryUseCase
import com.selmevo.core_chat.usecases.ReducePhotoFileUseCase
import com.selmevo.feature_chat.internal.ChatAdapterPresentation
import com.selmevo.feature_chat.internal.ChatViewModel
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessageRowsTest {

    /**
     * Serves the given map as the single value of its message flow. Every other provider operation
     * returns without effect, so nothing in the test changes the messages.
     */
    private class HeldMessages(messages: LinkedHashMap<String, ChatMessage>) : ChatProvider {
        override val chatMessagesFlow = MutableStateFlow(messages)
        override suspend fun createSession() = Unit
        override fun pauseChat() = Unit
        override fun startChat() = Unit
        override fun endChat() = Unit
        override fun clearSession() = Unit
        override fun sendMessage(message: String) = Unit
        override suspend fun sendFile(file: File, name: String, mimeType: String, callback: SendFileCallback) = Unit
        override suspend fun loadMoreMessages(messagesLoaded: () -> Unit) = Unit
        override suspend fun deleteMessage(guid: String) = Unit
        override suspend fun repeatMessage(guid: String) = Unit
    }

    /** An interface the mapping never calls. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as T

    @Test
    fun messagesBecomeRowsInOrderAndOnlyUnsentOnesOfferTheErrorDialog() = runBlocking {
        // The same attachment instance goes into the user file message and is expected back in its
        // row, so row equality depends on the attachment being carried through unchanged.
        val photo = ChatMessageAttachment(fileInfo = ChatMessageFileInfo("image/jpeg", "a.jpg", url = "file:///a.jpg"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The two use cases are real instances built on the application. Logger, navigator and API
        // provider are throwing proxies.
        val viewModel = ChatViewModel(
            HeldMessages(linkedMapOf(
                "s" to ChatMessage.ServiceInfo("s", 1, "Chat started"),
                "u1" to ChatMessage.UserMessage("u1", 2, "Hello", ChatMessageState.Sent),
                "u2" to ChatMessage.UserMessage("u2", 3, "Lost", ChatMessageState.Error),
                "a" to ChatMessage.AdminMessage("a", 4, "How can we help?"),
                "f" to ChatMessage.UserFileMessage("f", 5, "a.jpg", ChatMessageState.Sending, photo),
                "af" to ChatMessage.AdminFileMessage("af", 6, "menu.pdf", null),
            )),
            unused<Logger>(), unused<ChatNavigator>(), ReducePhotoFileUseCase(app),
            GetImageFromGalleryUseCase(app), app, unused<ApiProvider>()
        )

        // Expected rows keep the map's insertion order. The second arguments 1 to 6 rise in that
        // same order, so this test does not tell the two orderings apart. File rows take no
        // clickable flag, and the admin file row keeps its null attachment.
        assertEquals(
            listOf(
                ChatAdapterPresentation.ServiceMessage("s", "Chat started", 1, clickable = false),
                ChatAdapterPresentation.UserMessage("u1", "Hello", 2, clickable = false, state = ChatMessageState.Sent),
                ChatAdapterPresentation.UserMessage("u2", "Lost", 3, clickable = true, state = ChatMessageState.Error),
                ChatAdapterPresentation.AdminMessage("a", "How can we help?", 4, clickable = false),
                ChatAdapterPresentation.UserFileMessage("f", "a.jpg", 5, ChatMessageState.Sending, photo),
                ChatAdapterPresentation.AdminFileMessage("af", "menu.pdf", 6, null),
            ),
            viewModel.messageFlow.first()
        )
    }
}
