package com.selmevo.core.ui.providers

/**
 * The [start, end) range of a text that becomes a clickable span.
 */
data class SpannableRange(val start: Int, val end: Int)
