/*
 * Pairs a camera point with why the camera moved and whether that move finished.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.model

import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraUpdateReason

data class MapPositionUpdate(
    val point: Point,
    val source: CameraUpdateReason,
    val finished: Boolean
)
