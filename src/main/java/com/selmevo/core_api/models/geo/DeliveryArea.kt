/*
 * Delivery area with a title, a minimum price and a list of coordinates.
 */
package com.selmevo.core_api.models.geo

data class DeliveryArea(
    val title: String,
    val minPrice: Double,
    val coordinates: List<Coordinate>
)
