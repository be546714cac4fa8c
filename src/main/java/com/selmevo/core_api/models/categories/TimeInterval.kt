package com.selmevo.core_api.models.categories

import java.time.OffsetDateTime

/**
 * The period a category is valid in.
 */
data class TimeInterval(val start: OffsetDateTime, val end: OffsetDateTime)
