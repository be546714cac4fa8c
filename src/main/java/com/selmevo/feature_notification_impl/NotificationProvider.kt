/*
 * Contract for showing a notification built from received push data.
 */
package com.selmevo.feature_notification_impl

import com.selmevo.feature_notification.PushData

interface NotificationProvider {
    fun showNotification(pushData: PushData)
}
