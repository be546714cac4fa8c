/*
 * Courier position as the provider returns it; either coordinate may be null.
 */
package com.selmevo.feature_order_card.models.courier

data class CourierLocationDomainModel(
    val latitude: Double?,
    val longitude: Double?
)
