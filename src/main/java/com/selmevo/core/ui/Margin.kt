package com.selmevo.core.ui

/**
 * A view's margins recorded before window insets are applied.
 */
data class Margin(val left: Int = 0, val top: Int = 0, val right: Int = 0, val bottom: Int = 0)
