/*
 * Info message decoded from JSON, nesting a TimeVisibleResponse under the time_visible key.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload lacking any key still decodes.
 */
@Serializable
internal data class MessageInfoResponse(
    val title: String? = null,
    val content: String? = null,
    @SerialName("message_guid")
    val messageGuid: String? = null,
    @SerialName("time_visible")
    val timeVisible: TimeVisibleResponse? = null,
)
