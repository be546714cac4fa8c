/*
 * Turns a PushData push into a system notification that opens MainActivity. The public
 * showNotification builds the launch intent and its PendingIntent. The PushData overload then
 * picks the title and text by push type. The three-argument overload posts the notification
 * through NotificationManager, first creating the channel on Android O and later. All posts share
 * one channel ID and one notification ID.
 */
package com.drarilix.ozdigital.drarilix.service

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.selmevo.feature_notification.PushData
import com.selmevo.feature_notification_impl.NotificationProvider
import com.drarilix.ozdigital.drarilix.R
import com.drarilix.ozdigital.drarilix.presentation.MainActivity
import java.io.Serializable

class NotificationProviderImpl(private val app: Application) : NotificationProvider {

    companion object {
        private const val CHANNEL_ID = "channel_id"
        /**
         * Fixed ID, so each post replaces the previous notification from this class.
         */
        private const val NOTIFICATION_ID = 37
    }

    override fun showNotification(pushData: PushData) {
        val intent = Intent(app.applicationContext, MainActivity::class.java)
        // MainActivity receives the whole PushData as a Serializable extra under
        // firebase_push_tag.
        intent.putExtra("firebase_push_tag", pushData as Serializable)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val stackBuilder = TaskStackBuilder.create(app.applicationContext)
        // Places MainActivity's declared parent activities beneath it in the back stack.
        stackBuilder.addNextIntentWithParentStack(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent, and
        // the newest push overwrites its extras; FLAG_IMMUTABLE exists only from API 23, hence the
        // version check.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pendingIntentFlags = (PendingIntent.FLAG_UPDATE_CURRENT
                    or PendingIntent.FLAG_IMMUTABLE)
            stackBuilder.getPendingIntent(
                0,
                pendingIntentFlags
            )
        } else {
            stackBuilder.getPendingIntent(
                0,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        showNotification(pushData, pendingIntent!!)
    }

    private fun showNotification(
        title: String,
        message: String,
        pendingIntent: PendingIntent
    ) {
        val builder = NotificationCompat.Builder(app.applicationContext, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_launcher)
        builder.setContentTitle(title)
        builder.setContentText(message)
        builder.setContentIntent(pendingIntent)
        // Priority applies only before Android O; from O on, the channel's IMPORTANCE_HIGH
        // governs.
        builder.priority = NotificationCompat.PRIORITY_HIGH
        val notificationManager =
            app.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every post; recreating an existing channel ID adds no second channel.
            createNotificationChannel(notificationManager)
        }
        val notification = builder.build()
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun createNotificationChannel(
        notificationManager: NotificationManager
    ) {
        val channel = NotificationChannel(
            CHANNEL_ID,
            "Yami_yami",
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.description = "Delivery_information"
        notificationManager.createNotificationChannel(channel)
    }

    private fun showNotification(
        pushData: PushData,
        pendingIntent: PendingIntent
    ) {
        when (pushData) {
            is PushData.ServerMessage -> {
                pushData.title?.let { title ->
                    val message = pushData.message
                    // Posted only when title and message are both non-null and not blank;
                    // otherwise nothing is shown.
                    if (title.isNotBlank() && !message.isNullOrBlank())
                        showNotification(
                            title,
                            message,
                            pendingIntent
                        )
                }
            }
            is PushData.WebimMessage -> {
                // Posted whenever the inner message exists, with its title and message passed on
                // unchecked.
                pushData.webimMessage?.let {
                    showNotification(
                        it.title,
                        it.message,
                        pendingIntent
                    )
                }
            }
        }
    }
}
