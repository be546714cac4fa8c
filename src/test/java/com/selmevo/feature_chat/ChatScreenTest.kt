package com.selmevo.feature_chat

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.drarilix.ozdigital.drarilix.di.chatModule
import com.selmevo.core.logger.Logger
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_chat.ChatProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_chat.internal.navigation.ChatNavigator
import com.selmevo.feature_notification.PushTokenServiceProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatScreenTest {

    /**
     * Backs the preferences stub. Writes and clears replace the whole map, and each key's flow
     * re-emits that key's value, or null when it is absent, as the map changes.
     */
    private val values = MutableStateFlow(mapOf<String, String>())
    private val preferences = object : PreferencesProvider {
        override fun getStringPreferencesValueFlow(key: String) = values.map { it[key] }
        override suspend fun getStringPreferencesValue(key: String) = values.value[key]
        override suspend fun setStringPreferencesValue(key: String, value: String) { values.value += key to value }
        override suspend fun clear(key: String) { values.value -= key }
    }

    /**
     * Every method called on the proxy returns whatever answer gives for the method's name; the
     * call's arguments are ignored.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T = Proxy.newProxyInstance(
        T::class.java.classLoader, arrayOf(T::class.java)
    ) { _, method, _ -> answer(method.name) } as T

    @After
    fun stop() = stopKoin()

    @Test
    fun aTypedMessageIsSentAndShownAsSent() {
        startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // The second module supplies the logger, profile store, push token, navigator, API and
            // permissions objects. The push token proxy answers every call with the same string.
            modules(chatModule, module {
                single { answering<Logger> { null } }
                single { ProfileStoreProvider(preferences) }
                single { answering<PushTokenServiceProvider> { "push-token" } }
                single { answering<ChatNavigator> { null } }
                single { answering<ApiProvider> { null } }
                single { PermissionsProvider() }
            })
        }
        // The theme is set before setup so it is already in place when the activity is created and
        // the fragment inflates its views.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(com.drarilix.ozdigital.drarilix.R.style.Theme_DrariLix)
        }.setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ChatFragment()).commitNow()
        val mainLooper = shadowOf(Looper.getMainLooper())
        // Runs the main-thread work queued while the fragment was added, before the input is
        // touched.
        mainLooper.idle()

        activity.findViewById<TextView>(com.selmevo.design_assets.R.id.input_edit).text = "Где мой заказ?"
        activity.findViewById<View>(com.selmevo.design_assets.R.id.button_send).performClick()
        // After the send, the adapter is checked up to 100 times with 20 ms sleeps, about two
        // seconds, idling the looper after each sleep. If no row arrives, the count assertion
        // below fails with 0.
        val list = activity.findViewById<RecyclerView>(R.id.recycler_messages)
        // The list differ works off the main thread, then posts the new rows back to it.
        repeat(100) { if (list.adapter!!.itemCount == 0) { Thread.sleep(20); mainLooper.idle() } }
        // A RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080 by 1920 before getChildAt(0) is read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Где мой заказ?", row.findViewById<TextView>(com.selmevo.design_assets.R.id.chat_text).text.toString())
        // The user's row is expected to show its status view once the message is sent.
        assertEquals(View.VISIBLE, row.findViewById<View>(com.selmevo.design_assets.R.id.chat_status).visibility)
        assertEquals("", activity.findViewById<TextView>(com.selmevo.design_assets.R.id.input_edit).text.toString())
        controller.destroy()
        // Leaving the chat ends its session, and the shared provider holds no messages.
        assertEquals(0, runBlocking { GlobalContext.get().get<ChatProvider>().chatMessagesFlow.first().size })
    }
}
