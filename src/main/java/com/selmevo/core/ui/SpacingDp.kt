package com.selmevo.core.ui

/**
 * Spacing of each side in dp; CustomItemDecoration converts it to px.
 */
data class SpacingDp(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
)
