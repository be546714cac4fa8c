/*
 * Date display choice: two fixed day cases, or a specific LocalDateTime.
 */
package com.selmevo.core.data

import kotlinx.datetime.LocalDateTime

sealed class DatePresentation {
    object Today : DatePresentation()
    object Tomorrow : DatePresentation()
    data class Date(val date: LocalDateTime) : DatePresentation()
}
