/*
 * Latitude and longitude pair that is both kotlinx-serializable and Parcelable for passing between
 * Android components.
 */
package com.selmevo.core_api.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Coordinate(
    val latitude: Double,
    val longitude: Double
) : Parcelable
