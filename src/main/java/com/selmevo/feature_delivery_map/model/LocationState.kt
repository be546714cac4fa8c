/*
 * Tells whether a device location is known, unknown, or blocked by missing permission.
 */
package com.selmevo.feature_delivery_map.model

import android.location.Location

sealed class LocationState {
    data class Valid(val location: Location) : LocationState()
    object Unknown : LocationState()
    object NoPermission : LocationState()
}
