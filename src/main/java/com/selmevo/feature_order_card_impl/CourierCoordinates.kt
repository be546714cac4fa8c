/*
 * Module-internal pair of courier latitude and longitude; both are nullable.
 */
package com.selmevo.feature_order_card_impl

internal data class CourierCoordinates(
    val latitude: Double?,
    val longitude: Double?
)
