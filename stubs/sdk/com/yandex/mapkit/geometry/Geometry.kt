// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.geometry

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** A WGS84 position in degrees; equal coordinates make equal points. */
data class Point(val latitude: Double, val longitude: Double)

class LinearRing(val points: List<Point>)

class Polygon(val outerRing: LinearRing, val innerRings: List<LinearRing>)

class Polyline @JvmOverloads constructor(val points: List<Point> = emptyList())

/** A place on a polyline: the segment's index and the fraction (0..1) of the way along it. */
data class PolylinePosition(val segmentIndex: Int, val segmentPosition: Double)

object Geo {
    private const val EARTH_RADIUS_METERS = 6371008.8

    /** Great-circle (haversine) distance between two points, in metres. */
    @JvmStatic
    fun distance(first: Point, second: Point): Double {
        val lat1 = Math.toRadians(first.latitude)
        val lat2 = Math.toRadians(second.latitude)
        val dLat = lat2 - lat1
        val dLon = Math.toRadians(second.longitude - first.longitude)
        val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLon / 2) * sin(dLon / 2)
        return 2 * EARTH_RADIUS_METERS * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }
}
