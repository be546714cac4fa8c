/*
 * Holds a map position whose coordinates may be absent, with zoom defaulting to 17.
 */
package com.selmevo.feature_delivery_map.model

data class MapLocationData(
    val lat: Double?,
    val lng: Double?,
    val zoom: Float = 17f,
)
