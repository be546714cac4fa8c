/*
 * Holds the order GUID read from the JSON key order_guid, which may be null.
 */
package com.selmevo.feature_notification_impl.internal.response.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Data(
    @SerialName("order_guid") val orderGuid: String?
)
