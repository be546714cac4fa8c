package com.drarilix.ozdigital.drarilix.presentation.ordering.time_picker

/**
 * The selectable times; a range whose start is later than its end crosses midnight.
 */
data class TimeRange(
    val start: TimeValue?,
    val end: TimeValue?
)
