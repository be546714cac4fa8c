/*
 * Supplies location state, either once by suspending or as a stream of updates.
 */
package com.selmevo.feature_delivery_map_impl.internal.providers

import com.google.android.gms.location.LocationRequest
import com.selmevo.feature_delivery_map.model.LocationState
import kotlinx.coroutines.flow.Flow

internal interface LocationClient {
  suspend fun getLocation(): LocationState

  /**
   * Update settings come from the given Play Services request.
   */
  fun getLocationUpdates(mapLocationRequest: LocationRequest): Flow<LocationState>
}
