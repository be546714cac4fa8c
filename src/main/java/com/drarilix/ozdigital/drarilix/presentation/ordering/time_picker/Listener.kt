/*
 * A callback that reports the hour and minute the user picked.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordering.time_picker

interface Listener {
    fun onTimePicked(hour: Int, minute: Int)
}
