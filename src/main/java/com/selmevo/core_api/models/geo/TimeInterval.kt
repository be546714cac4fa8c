/*
 * Start, end and night times with UTC offsets, each of which may be null.
 */
package com.selmevo.core_api.models.geo

import java.time.OffsetDateTime

data class TimeInterval(
    val start: OffsetDateTime?,
    val end: OffsetDateTime?,
    val night: OffsetDateTime?
)
