/*
 * Gets a one-time user location as a LocationState, and lets callers check or request location
 * permission through a PermissionsProvider. getLocationUpdates checks three things in order. First
 * it checks permission, then whether the GPS or network provider is on. Only then does it ask the
 * fused client for its last known location, turning the task's callbacks into a suspend result.
 * locationPermissionStateUpdated turns each permission result map that has a location key into one
 * granted Boolean.
 */
package com.selmevo.feature_user_impl.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.location.LocationManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.selmevo.core.extensions.hasLocatedPermission
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.feature_delivery_map.model.LocationState
import com.selmevo.feature_delivery_map.model.LocationState.NoPermission
import com.selmevo.feature_delivery_map.model.LocationState.Unknown
import com.selmevo.feature_delivery_map.model.LocationState.Valid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class UserLocationManager(
    private val context: Context,
    private val permissionsProvider: PermissionsProvider,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
) : UserLocationClient {

    private val mapLocationRequest = locationRequest()

    val locationPermissionStateUpdated: Flow<Boolean> = permissionsProvider.permissionResultFlow
        .filter {
            // A result counts as granted if any entry in the map is true, so {COARSE=true,
            // FINE=false} gives true. Maps with neither location key are dropped.
            it.containsKey(ACCESS_COARSE_LOCATION) ||
                    it.containsKey(ACCESS_FINE_LOCATION)
        }.map { it.values.any { granted -> granted } }

    override suspend fun getLocationUpdates(): LocationState {
        if (!context.hasLocatedPermission()) return NoPermission

        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        // NoPermission is also returned when both the GPS and network providers are off, even if
        // permission is held.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        ) {
            return NoPermission
        }

        // The coroutine suspends until one listener resumes it. A null last location, a cancelled
        // task and a failed task all give Unknown.
        return suspendCancellableCoroutine { continuation ->
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location ->
                    when {
                        location != null -> continuation.resume(
                            value = Valid(location = location),
                            onCancellation = { cancellationException ->
                                cancellationException.printStackTrace()
                                Unknown
                            }
                        )

                        else -> continuation.resume(Unknown)
                    }
                }
                .addOnCanceledListener {
                    continuation.resume(value = Unknown)
                }
                .addOnFailureListener {
                    continuation.resume(value = Unknown)
                }
        }
    }

    suspend fun requestLocationPermission() {
        // Coarse and fine location are requested together in one request.
        permissionsProvider.requestPermission(arrayOf(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION))
    }

    fun checkLocationPermission(): Boolean {
        return context.hasLocatedPermission()
    }

    private fun locationRequest() = LocationRequest.create().apply {
        interval = INTERVAL_MILLS
        fastestInterval = FASTEST_INTERVAL_MILLS
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    companion object {
        const val INTERVAL_MILLS = 5000L
        const val FASTEST_INTERVAL_MILLS = 5000L
    }
}
