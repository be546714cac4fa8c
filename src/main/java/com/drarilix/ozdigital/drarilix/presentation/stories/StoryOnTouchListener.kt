/*
 * Turns raw touch events on a view into story navigation callbacks. Each event passes from onTouch
 * to a GestureDetector, and its inner listener sorts confirmed single taps into left, center or
 * right zones and flings into four swipe directions. Subclasses override only the no-op hooks they
 * need; unhandled gestures simply do nothing.
 */
package com.drarilix.ozdigital.drarilix.presentation.stories

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Maps taps on the left, center and right parts of the screen and swipes to story callbacks.
 */
abstract class StoryOnTouchListener(val ctx: Context) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(ctx, GestureListener())

    /**
     * Inner class so it can reach ctx for the screen width and call the outer hooks.
     */
    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        // Runs only after the detector rules out a double tap, so story taps arrive with a short
        // delay.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            try {
                val screeSize = ctx.resources?.displayMetrics?.widthPixels?.toFloat()
                // Taps within this distance (px) of the horizontal middle count as center taps
                val CENTER_RANGE = 350f
                // Example: a width of 1080 gives a middle of 540, so taps from 190 to 890 are
                // center, below 190 left and above 890 right.
                var middleX = screeSize?.div(2)
                middleX?.let {
                    // The two center branches are joined by else, so a tap exactly at the middle
                    // fires onTapCenterScreen once.
                    if ((it - CENTER_RANGE) <= e.x && e.x <= it) {
                        onTapCenterScreen()
                    } else if (it <= e.x && e.x <= it + CENTER_RANGE) {
                        onTapCenterScreen()
                    }
                    if (e.x > (it + CENTER_RANGE)) {
                        onTapRightSideScreen()
                    } else if (e.x < (it - CENTER_RANGE)) {
                        onTapLeftSideScreen()
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return super.onSingleTapConfirmed(e)
        }

        // Returning true on the down event makes onTouch claim the gesture, so the view keeps
        // getting the later events that taps and flings need.
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            try {
                // Without a start event, the origin is taken as 0 on both axes.
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)

                // Only the axis with the larger movement is tested. Example: diffX 120, diffY 30
                // and velocityX 500 pass both thresholds and call onSwipeRight.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    when {
                        Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD -> {
                            if (diffX > 0) onSwipeRight()
                            else onSwipeLeft()
                            return true
                        }
                        else -> return false
                    }
                } else {
                    when {
                        Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD -> {
                            if (diffY > 0) onSwipeBottom()
                            else onSwipeTop()
                            return true
                        }
                        else -> return false
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            return false
        }
    }
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}

    open fun onSwipeTop() {}

    open fun onSwipeBottom() {}

    open fun onTapLeftSideScreen() {}

    open fun onTapRightSideScreen() {}

    open fun onTapCenterScreen() {}

    companion object {
        /**
         * Minimum travel in pixels and minimum speed in pixels per second that a fling needs to
         * count as a swipe.
         */
        private const val SWIPE_THRESHOLD = 50
        private const val SWIPE_VELOCITY_THRESHOLD = 100
    }
}
