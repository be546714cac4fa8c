/*
 * Serializable request body holding a single string field named token.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.notification

import kotlinx.serialization.Serializable

@Serializable
internal data class NotificationTokenRequest(
    val token: String
)
