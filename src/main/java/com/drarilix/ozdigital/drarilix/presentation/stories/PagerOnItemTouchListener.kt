/*
 * Watches touches on a RecyclerView alongside a ViewPager2. It reports a drag past the first or
 * last page through overridable hooks, and calls pause on press and resume on release. ACTION_DOWN
 * records the start x and re-arms isCanSwipeOut, so each swipe-out hook fires at most once per
 * gesture.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.roundToInt

/**
 *  A class used to listen to swipe events on the [RecyclerView]
 *  @param pager ViewPager2 instance used to get the current position
 *  of the current page
 *
 */
abstract class PagerOnItemTouchListener(
    private val pager: ViewPager2
) : RecyclerView.OnItemTouchListener {

    private var startPositionX = 0

    /**
     * Stops the many ACTION_MOVE events of one drag from repeating the swipe-out callback.
     */
    private var isCanSwipeOut = true

    open fun onSwipeOutAtStart() {}

    open fun onSwipeOutAtEnd() {}

    open fun onTimerPause() {}

    open fun onTimerResume() {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val x = e.x.roundToInt()

        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                startPositionX = x
                isCanSwipeOut = true
                onTimerPause()
            }
            MotionEvent.ACTION_MOVE -> {
                val position = pager.currentItem
                val end = pager.adapter?.itemCount?.minus(1)
                // For example, pressing at x=100 on page 0 and moving to x=140 is a rightward
                // drag, so onSwipeOutAtStart fires.
                if (startPositionX < x && position == 0) {
                    if (isCanSwipeOut) {
                        onSwipeOutAtStart()
                        isCanSwipeOut = false

                    }
                } else if (startPositionX > x && end != null && position == end) {
                    if (isCanSwipeOut) {
                        onSwipeOutAtEnd()
                        isCanSwipeOut = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                onTimerResume()
            }
        }

        // Touches are never intercepted, so the pager still handles scrolling itself.
        return false
    }
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
