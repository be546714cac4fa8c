// Stand-in of Yandex MapKit for this build (the SDK is not served here); it draws no map.
package com.yandex.mapkit.geometry.geo;

import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.geometry.PolylinePosition;

/** Binds points to a polyline. Java, so the result stays a platform type as in the SDK. */
public interface PolylineIndex {
    enum Priority { CLOSEST_TO_RAW_POINT }

    /** The nearest position on the polyline, or null when none lies closer than maxLocationBias metres. */
    PolylinePosition closestPolylinePosition(Point point, Priority priority, double maxLocationBias);
}
