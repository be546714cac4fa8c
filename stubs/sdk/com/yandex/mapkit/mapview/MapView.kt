// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.mapview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.yandex.mapkit.map.Map

/**
 * An empty view holding a [Map]. While started and interactive, a drag moves the camera as a gesture and a tap goes
 * to the placemark under it.
 */
class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val map = Map()

    private var started = false
    private var interactive = true
    private var dragging = false
    private var lastX = 0f
    private var lastY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val density get() = resources.displayMetrics.density.toDouble()

    fun onStart() {
        started = true
    }

    fun onStop() {
        started = false
    }

    fun setNoninteractive(noninteractive: Boolean) {
        interactive = !noninteractive
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!started || !interactive) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = false
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (map.isScrollGesturesEnabled) {
                if (!dragging && Math.hypot((event.x - lastX).toDouble(), (event.y - lastY).toDouble()) < touchSlop) {
                    return true
                }
                dragging = true
                map.drag((event.x - lastX) / density, (event.y - lastY) / density)
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                map.endGesture()
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                map.tap((event.x - width / 2f) / density, (event.y - height / 2f) / density, TAP_REACH)
                performClick()
            }
        }
        return true
    }

    private companion object {
        const val TAP_REACH = 24.0
    }
}
