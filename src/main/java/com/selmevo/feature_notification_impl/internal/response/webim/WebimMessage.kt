/*
 * Holds one Webim message for kotlinx.serialization; each field is nullable and defaults to null,
 * so absent keys still decode.
 */
package com.selmevo.feature_notification_impl.internal.response.webim

import kotlinx.serialization.Serializable

@Serializable
internal data class WebimMessage(
    val kind: Operator? = null,
    val clientSideId: String? = null,
    val name: String? = null,
    val avatar: String? = null,
    val id: String? = null,
    val text: String? = null,
    val ts: Double? = null,
)
