/*
 * Drives NotificationProviderImpl on the application and reads what it posted through
 * Robolectric's shadow of the NotificationManager. Three pushes are shown in turn: a chat push
 * with no message, an order message, and a chat push with a message. Each single() call fails
 * unless exactly one notification is listed, both after the order push and again after the chat
 * message.
 */
package com.drarilix.ozdigital.drarilix.service

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.selmevo.feature_notification.ActionResponse
import com.selmevo.feature_notification.PushConst
import com.selmevo.feature_notification.PushData
import com.selmevo.feature_notification.WebimMessageDomain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushNotificationTest {

    @Test
    fun aPushIsShownWithItsTextsAndOpensTheAppWithIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        val provider = NotificationProviderImpl(app)
        val order = PushData.ServerMessage("Заказ в пути", "Курьер выехал", "g-1", "42", null, null, ActionResponse.ORDERS)

        provider.showNotification(PushData.WebimMessage(null))
        provider.showNotification(order)
        val shown = shadowOf(manager.allNotifications.single())
        assertEquals("Заказ в пути" to "Курьер выехал", shown.contentTitle to shown.contentText)
        // The pending intent's shadow keeps the Intent it was built from, so the extra the app
        // receives on opening can be compared with the pushed order.
        val opened = shadowOf(manager.allNotifications.single().contentIntent).savedIntent
        assertEquals(order, opened.getSerializableExtra(PushConst.FIREBASE_PUSH_TAG))

        provider.showNotification(PushData.WebimMessage(WebimMessageDomain("Анна", "Здравствуйте!")))
        val chat = shadowOf(manager.allNotifications.single())
        assertEquals("Анна" to "Здравствуйте!", chat.contentTitle to chat.contentText)
    }
}
