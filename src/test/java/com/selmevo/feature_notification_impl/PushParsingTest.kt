/*
 * Checks how PushTokenService turns an incoming FCM data map into the PushData it shows. Each test
 * builds a RemoteMessage through receive and runs onMessageReceived under Robolectric. A fresh
 * Koin context supplies a NotificationProvider that records every notification in shown, and a
 * token provider that throws when called. The context is started before each test and stopped
 * after it.
 */
package com.selmevo.feature_notification_impl

import android.app.Application
import com.google.firebase.messaging.RemoteMessage
import com.selmevo.feature_notification.ActionResponse
import com.selmevo.feature_notification.PushData
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.selmevo.feature_notification.WebimMessageDomain
import com.selmevo.feature_notification_impl.internal.PushTokenService
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushParsingTest {

    /**
     * Holds the notifications in the order they were shown. The assertions compare the whole list,
     * so an extra or missing notification fails the test as surely as a wrong field.
     */
    private val shown = mutableListOf<PushData>()

    @Before
    fun startKoinWithRecorder() {
        startKoin {
            modules(module {
                single<NotificationProvider> {
                    object : NotificationProvider {
                        override fun showNotification(pushData: PushData) {
                            shown += pushData
                        }
                    }
                }
                single<PushTokenServiceProvider> {
                    // Any method called on this proxy throws UnsupportedOperationException
                    // carrying the method's name.
                    Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PushTokenServiceProvider::class.java)) { _, m, _ ->
                        throw UnsupportedOperationException(m.name)
                    } as PushTokenServiceProvider
                }
            })
        }
    }

    @After
    fun stop() = stopKoin()

    private fun receive(vararg data: Pair<String, String>) =
        PushTokenService().onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(mapOf(*data)).build())

    @Test
    fun serverPushCarriesItsTextsOrderAndAction() {
        receive(
            "title" to "Заказ в пути", "message" to "Курьер выехал", "order_guid" to "g-1",
            "order_number" to "42", "action_type" to "orders"
        )
        // The two nulls are fields that this push leaves unset. "orders" in action_type maps to
        // ActionResponse.ORDERS.
        assertEquals(
            listOf(PushData.ServerMessage("Заказ в пути", "Курьер выехал", "g-1", "42", null, null, ActionResponse.ORDERS)),
            shown
        )
    }

    @Test
    fun chatPushCarriesTheOperatorsNameAndText() {
        // This push has no action_type and still yields a WebimMessage. Its extra keys, kind and
        // ts, are dropped, and only name and text reach WebimMessageDomain.
        receive("message" to """{"kind":"operator","name":"Анна","text":"Здравствуйте!","ts":1.7E9}""")
        // A WEBIM push whose message is not JSON still produces a notification, carrying null
        // instead of failing.
        receive("action_type" to "WEBIM", "message" to "not json")
        assertEquals(
            listOf(PushData.WebimMessage(WebimMessageDomain("Анна", "Здравствуйте!")), PushData.WebimMessage(null)),
            shown
        )
    }
}
