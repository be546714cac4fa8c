// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.map

import android.os.Handler
import android.os.Looper
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo

enum class CameraUpdateReason { GESTURES, APPLICATION }

/** Camera target, zoom, azimuth and tilt; equal fields make equal positions. */
data class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

fun interface CameraListener {
    fun onCameraPositionChanged(map: Map, cameraPosition: CameraPosition, cameraUpdateReason: CameraUpdateReason, finished: Boolean)
}

/**
 * The camera state and map objects of one MapView. Every move tells the camera listeners, with its reason, and ends
 * with finished = true; an animated move reports its start at once and its end on the main thread after the duration,
 * unless a later move replaces it.
 */
class Map internal constructor() {
    fun interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    private val cameraListeners = mutableListOf<CameraListener>()
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private var moveCount = 0

    var cameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set
    val mapObjects = MapObjectCollection(this)
    val logo = Logo()
    var isNightModeEnabled = false
    var isTiltGesturesEnabled = true
    var isScrollGesturesEnabled = true
    var isZoomGesturesEnabled = true

    fun addCameraListener(listener: CameraListener) {
        cameraListeners += listener
    }

    fun removeCameraListener(listener: CameraListener) {
        cameraListeners -= listener
    }

    fun move(position: CameraPosition) = move(position, null, null)

    fun move(position: CameraPosition, animation: Animation?, callback: CameraCallback?) {
        val move = ++moveCount
        val millis = ((animation?.duration ?: 0f) * 1000).toLong()
        if (millis <= 0) {
            update(position, CameraUpdateReason.APPLICATION, true)
            callback?.onMoveFinished(true)
            return
        }
        update(position, CameraUpdateReason.APPLICATION, false)
        handler.postDelayed({
            val completed = move == moveCount
            if (completed) update(position, CameraUpdateReason.APPLICATION, true)
            callback?.onMoveFinished(completed)
        }, millis)
    }

    /** A drag by (dx, dy) screen units (pixels at scale 1); the content follows the finger. */
    internal fun drag(dx: Double, dy: Double) {
        moveCount++
        val (x, y) = Mercator.toWorld(cameraPosition.target, cameraPosition.zoom)
        update(cameraPosition.copy(target = Mercator.toPoint(x - dx, y - dy, cameraPosition.zoom)), CameraUpdateReason.GESTURES, false)
    }

    internal fun endGesture() = update(cameraPosition, CameraUpdateReason.GESTURES, true)

    /** A tap at (dx, dy) screen units from the map centre goes to the nearest visible placemark within reach. */
    internal fun tap(dx: Double, dy: Double, reach: Double): Boolean {
        val zoom = cameraPosition.zoom
        val (cx, cy) = Mercator.toWorld(cameraPosition.target, zoom)
        val tapped = mapObjects.visiblePlacemarks()
            .map { it to Mercator.distance(Mercator.toWorld(it.geometry, zoom), cx + dx, cy + dy) }
            .filter { it.second <= reach }
            .minByOrNull { it.second }?.first ?: return false
        return tapped.tap(Mercator.toPoint(cx + dx, cy + dy, zoom))
    }

    private fun update(position: CameraPosition, reason: CameraUpdateReason, finished: Boolean) {
        cameraPosition = position
        cameraListeners.toList().forEach { it.onCameraPositionChanged(this, position, reason, finished) }
        if (finished) mapObjects.onCameraMoved()
    }
}

/** Web Mercator world coordinates, 256 units across at zoom 0. */
internal object Mercator {
    private fun size(zoom: Float) = 256.0 * Math.pow(2.0, zoom.toDouble())

    fun toWorld(point: Point, zoom: Float): Pair<Double, Double> {
        val sinLat = Math.sin(Math.toRadians(point.latitude)).coerceIn(-0.9999, 0.9999)
        val y = 0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)
        return (point.longitude + 180) / 360 * size(zoom) to y * size(zoom)
    }

    fun toPoint(x: Double, y: Double, zoom: Float): Point {
        val n = Math.PI - 2 * Math.PI * y / size(zoom)
        val longitude = ((x / size(zoom) * 360 - 180) % 360 + 540) % 360 - 180
        return Point(Math.toDegrees(Math.atan(Math.sinh(n))).coerceIn(-85.0511, 85.0511), longitude)
    }

    fun distance(world: Pair<Double, Double>, x: Double, y: Double) = Math.hypot(world.first - x, world.second - y)
}
