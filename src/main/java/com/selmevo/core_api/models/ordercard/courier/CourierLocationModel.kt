/*
 * Courier coordinates as latitude and longitude, both nullable with no default.
 */
package com.selmevo.core_api.models.ordercard.courier

data class CourierLocationModel (
    val latitude:Double?,
    val longitude:Double?

)
