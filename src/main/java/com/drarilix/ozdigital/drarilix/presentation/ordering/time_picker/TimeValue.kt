package com.drarilix.ozdigital.drarilix.presentation.ordering.time_picker

/**
 * A time of day; mutable, so a preselected time can be moved in place.
 */
data class TimeValue(
    var hour: Int,
    var minute: Int
)
