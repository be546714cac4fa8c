/*
 * Bridges a MapKit MapView's camera to the delivery map. Camera listener callbacks become a Flow
 * of position updates, and a stored location can move the camera with a smooth animation.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.extensions

import com.selmevo.feature_delivery_map.model.MapLocationData
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.model.MapPositionUpdate
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

fun MapView.cameraPositionFlow(): Flow<MapPositionUpdate> =
    callbackFlow {
        // trySend does not suspend the map callback. If the flow's buffer is full or closed, the
        // update is dropped.
        val listener = CameraListener { _, position, reason, finished ->
            trySend(MapPositionUpdate(position.target, reason, finished))
        }
        map.addCameraListener(listener)
        // The listener is registered only while the flow is collected and is removed when
        // collection ends.
        awaitClose { map.removeCameraListener(listener) }
    }

fun MapView.moveCamera(location: MapLocationData) {
    // Without both coordinates the camera stays put. Otherwise zoom comes from the location,
    // azimuth and tilt reset to 0, and the move animates over 1 second.
    if (location.lat == null || location.lng == null) return
    map.move(
        CameraPosition(
            Point(location.lat!!, location.lng!!),
            location.zoom,
            0f,
            0f
        ),
        Animation(Animation.Type.SMOOTH, 1f),
        null
    )
}
