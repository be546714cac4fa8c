/*
 * Wraps a deeplink's nested data object, which may be JSON null.
 */
package com.selmevo.feature_notification_impl.internal.response.api

import kotlinx.serialization.Serializable

@Serializable
data class DeeplinkResponse(
    val data: Data?
)
