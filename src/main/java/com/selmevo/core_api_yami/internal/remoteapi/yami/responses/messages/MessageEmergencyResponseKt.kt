/*
 * Maps a decoded emergency message onto the EmergencyMessage domain model.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.image.toDomain

/**
 * Missing text fields become empty strings, while a missing image stays null instead of being
 * converted.
 */
internal fun MessageEmergencyResponse.toDomain(): EmergencyMessage {
    return EmergencyMessage(
        title = title.orEmpty(),
        content = content.orEmpty(),
        messageGuid = messageGuid.orEmpty(),
        image = image?.toDomain(),
    )
}
