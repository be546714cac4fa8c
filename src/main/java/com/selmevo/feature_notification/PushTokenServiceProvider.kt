/*
 * Token contract where fetching and saving suspend, but asking permission and sending do not.
 */
package com.selmevo.feature_notification

interface PushTokenServiceProvider {
    fun  askPermission()
    suspend fun getNotificationToken(): String
    fun sendNotificationToken()
    suspend fun saveNotificationToken(pushToken: String)
}
