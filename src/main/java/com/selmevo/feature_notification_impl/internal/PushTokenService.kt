/*
 * Handles Firebase push events: when the push token changes it asks the injected
 * PushTokenServiceProvider to send the token, and for each incoming push with a data payload it
 * builds a PushData and passes it to NotificationProvider.showNotification. The "action_type"
 * entry, resolved through ActionResponse.getByName, decides whether the push becomes a Webim chat
 * message or a server message built from raw data fields. Both dependencies come from Koin and are
 * resolved lazily.
 */
package com.selmevo.feature_notification_impl.internal

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.selmevo.feature_notification.ActionResponse
import com.selmevo.feature_notification.PushData
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.selmevo.feature_notification.WebimMessageDomain
import com.selmevo.feature_notification_impl.NotificationProvider
import com.selmevo.feature_notification_impl.internal.response.webim.WebimMessage
import com.selmevo.feature_notification_impl.internal.response.webim.toDomain
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject

class PushTokenService : FirebaseMessagingService() {

    /**
     * Koin's `by inject()` resolves the instance on first access, not when the service is created.
     */
    private val pushTokenServiceProvider: PushTokenServiceProvider by inject()
    private val notificationProvider: NotificationProvider by inject()

    override fun onNewToken(token: String) {
        // sendNotificationToken takes no argument, so the token value itself is not forwarded, and
        // a blank token triggers nothing.
        if (token.isNotBlank()) {
            pushTokenServiceProvider.sendNotificationToken()
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Pushes without a data payload produce no notification at all.
        if (message.data.isNotEmpty()) {
            val data = message.data.toMap()
            // The "message" entry is only a Webim payload for Webim pushes; otherwise parsing fails and yields null
            val webimMessage = try {
                // A missing "message" key becomes an empty string, which cannot be decoded, so it
                // also ends up as null.
                Json.decodeFromString<WebimMessage>(data["message"] ?: "").toDomain()
            } catch (e: Exception) {
                null
            }
            val pushData = toPushData(
                data,
                webimMessage,
                ActionResponse.getByName(data["action_type"])
            )
            notificationProvider.showNotification(pushData)
        }
    }

    private fun toPushData(
        data: Map<String, String?>,
        webimMessage: WebimMessageDomain?,
        actionResponse: ActionResponse
    ) = when (actionResponse) {
        // The Webim variant may carry null when decoding above failed.
        ActionResponse.WEBIM -> PushData.WebimMessage(webimMessage)
        else -> {
            // Every other action reads the raw entries directly, so any missing key becomes null
            // and "message" is used as plain text.
            PushData.ServerMessage(
                data["title"],
                data["message"],
                data["order_guid"],
                data["order_number"],
                data["section_guid"],
                data["product_guid"],
                actionResponse
            )
        }

    }
}
