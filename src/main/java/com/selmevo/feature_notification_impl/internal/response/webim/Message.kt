/*
 * Serializable message record in which every field, including the Double ts, accepts null when
 * decoded.
 */
package com.selmevo.feature_notification_impl.internal.response.webim

import kotlinx.serialization.Serializable

@Serializable
data class Message(
    val clientSideId: String?,
    val id: String?,
    val kind: String?,
    val name: String?,
    val text: String?,
    val ts: Double?
)
