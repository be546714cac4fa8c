/*
 * Maps each message response to a domain AddressInfoMessage, keeping list order.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.messages

import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.TimeVisible

/**
 * Null text fields become empty strings, and a missing timeVisible becomes a TimeVisible with both
 * bounds empty.
 */
internal fun List<MessageInfoResponse>.toDomain(): List<AddressInfoMessage> = map { response ->
    AddressInfoMessage(
        title = response.title ?: "",
        content = response.content ?: "",
        messageGuid = response.messageGuid ?: "",
        timeVisible = response.timeVisible?.toDomain() ?: TimeVisible("", "")
    )
}
