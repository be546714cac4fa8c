package com.selmevo.core.ui

/**
 * A view's padding recorded before window insets are applied.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
