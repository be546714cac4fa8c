/*
 * Emergency message decoded from JSON, with its image nested as an ImageResponse.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.ImageResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload missing any key still decodes instead of failing.
 */
@Serializable
internal data class MessageEmergencyResponse(
    val title: String? = null,
    val content: String? = null,
    @SerialName("message_guid")
    val messageGuid: String? = null,
    val image: ImageResponse? = null,
)
