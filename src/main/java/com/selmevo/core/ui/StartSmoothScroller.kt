package com.selmevo.core.ui

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls so the target lines up with the top edge; scrolls of 500 px or more take a fixed
 * 300 ms.
 */
class StartSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateTimeForScrolling(dx: Int): Int {
        return if (dx < 500) super.calculateTimeForScrolling(dx) else 300
    }
}
