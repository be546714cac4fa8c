/*
 * Courier coordinates shaped for the map screen; either value may be null.
 */
package com.selmevo.feature_order_card.models.courier

data class CourierCoordinatesPresentation(
    val latitude: Double?,
    val longitude: Double?
)
