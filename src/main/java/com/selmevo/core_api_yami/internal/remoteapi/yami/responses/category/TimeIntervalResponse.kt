/*
 * Parses the JSON "from" and "to" strings of a time range into a domain TimeInterval, and the
 * conversion returns null instead of throwing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.category

import com.selmevo.core_api.models.categories.TimeInterval
import java.time.OffsetDateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class TimeIntervalResponse(
    @SerialName("from") val start: String?,
    @SerialName("to") val end: String?
)

internal fun TimeIntervalResponse.toDomain(): TimeInterval? {
    return try {
        // A null bound makes !! throw, and the catch below turns that into null, as it does for
        // text without an offset.
        val formatterStart = OffsetDateTime.parse(this.start!!)
        val formatterEnd = OffsetDateTime.parse(this.end!!)
        TimeInterval(formatterStart, formatterEnd)
    } catch (e: Exception) {
        null
    }
}
