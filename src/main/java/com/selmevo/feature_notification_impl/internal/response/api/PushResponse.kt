/*
 * Models a push payload with a title, message text and an optional nested deeplink.
 */
package com.selmevo.feature_notification_impl.internal.response.api

import kotlinx.serialization.Serializable

@Serializable
data class PushResponse(
    val deeplink: DeeplinkResponse?,
    val message: String?,
    val title: String?
)
