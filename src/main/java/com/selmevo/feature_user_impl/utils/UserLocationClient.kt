/*
 * Declares a suspend call that returns the user's location state.
 */
package com.selmevo.feature_user_impl.utils

import com.selmevo.feature_delivery_map.model.LocationState

interface UserLocationClient {
    suspend fun getLocationUpdates(): LocationState
}
