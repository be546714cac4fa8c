// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.geometry.geo

import com.yandex.mapkit.geometry.Geo
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polyline
import com.yandex.mapkit.geometry.PolylinePosition
import kotlin.math.abs
import kotlin.math.cos

object PolylineUtils {
    @JvmStatic
    fun createPolylineIndex(polyline: Polyline): PolylineIndex = SegmentIndex(polyline.points)

    /** Length along the polyline between two positions, in metres. */
    @JvmStatic
    fun distanceBetweenPolylinePositions(polyline: Polyline, from: PolylinePosition, to: PolylinePosition): Float =
        abs(lengthTo(polyline.points, to) - lengthTo(polyline.points, from)).toFloat()

    private fun lengthTo(points: List<Point>, position: PolylinePosition): Double {
        fun segment(i: Int) = if (i + 1 < points.size) Geo.distance(points[i], points[i + 1]) else 0.0
        return (0 until position.segmentIndex).sumOf { segment(it) } +
            position.segmentPosition * segment(position.segmentIndex)
    }

    private class SegmentIndex(private val points: List<Point>) : PolylineIndex {
        /**
         * The priority argument is ignored in this stub, which always returns the nearest position
         * within maxLocationBias, while MapKit's index can instead prefer the position nearest the
         * polyline's start.
         */
        override fun closestPolylinePosition(
            point: Point,
            priority: PolylineIndex.Priority,
            maxLocationBias: Double
        ): PolylinePosition? {
            var best: PolylinePosition? = null
            var bestDistance = maxLocationBias
            for (i in 0 until points.size - 1) {
                val t = projection(point, points[i], points[i + 1])
                val onSegment = Point(
                    points[i].latitude + t * (points[i + 1].latitude - points[i].latitude),
                    points[i].longitude + t * (points[i + 1].longitude - points[i].longitude)
                )
                val distance = Geo.distance(point, onSegment)
                if (distance < bestDistance) {
                    bestDistance = distance
                    best = PolylinePosition(i, t)
                }
            }
            return best
        }

        /** Fraction along a..b of the point nearest to p, on a local flat projection around p. */
        private fun projection(p: Point, a: Point, b: Point): Double {
            val k = cos(Math.toRadians(p.latitude))
            val ax = (a.longitude - p.longitude) * k
            val ay = a.latitude - p.latitude
            val dx = (b.longitude - a.longitude) * k
            val dy = b.latitude - a.latitude
            val length2 = dx * dx + dy * dy
            return if (length2 == 0.0) 0.0 else (-(ax * dx + ay * dy) / length2).coerceIn(0.0, 1.0)
        }
    }
}
