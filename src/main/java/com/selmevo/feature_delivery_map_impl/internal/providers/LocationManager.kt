/*
 * Reports device location as LocationState values, either once or as a live stream, using the
 * fused location client plus the platform location service's provider switches. Permission checks
 * go through a context extension, while permission prompts go through PermissionsProvider on the
 * injected scope. Their results come back as a boolean flow. requestLocationUpdate chooses between
 * a callback-backed stream, which uses the request built once at construction, and a single
 * NoPermission value. getLocation reads the last known fix and suspends until one of the task's
 * listeners resumes it.
 */
package com.selmevo.feature_delivery_map_impl.internal.providers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.selmevo.core.extensions.hasLocatedPermission
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.feature_delivery_map.model.LocationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class LocationManager(
    private val context: Context,
    private val scope: CoroutineScope,
    private val permissionsProvider: PermissionsProvider,
    private val fusedLocationProviderClient: FusedLocationProviderClient,
) : LocationClient {

    companion object {
        /**
         * One minute, which is 60,000 ms; the fastest interval below is half of that, 30,000 ms.
         */
        const val INTERVAL_MILLS: Long = 1000 * 60
        const val FASTEST_INTERVAL_MILLS: Long = INTERVAL_MILLS / 2
    }

    /**
     * Built once at construction and reused by requestLocationUpdate; getLocationUpdates takes its
     * own request parameter, which shadows this property inside that method.
     */
    private val mapLocationRequest = locationRequest()

    // Emits whether any location permission was granted in a permission result that concerns location
    val locationPermissionStateUpdated: Flow<Boolean> = permissionsProvider.permissionResultFlow
        .filter {
            // Results without either location key are dropped; for example {COARSE=false,
            // FINE=true} passes and maps to true, while a result holding only unrelated keys is
            // never emitted.
            val hasCoarse = it.containsKey(Manifest.permission.ACCESS_COARSE_LOCATION)
            val hasFine = it.containsKey(Manifest.permission.ACCESS_FINE_LOCATION)
            hasCoarse || hasFine
        }
        .map { it.values.any { value -> value } }

    /**
     * The flow stays open until the collector cancels or the update request fails, which closes it
     * with the exception.
     */
    override fun getLocationUpdates(mapLocationRequest: LocationRequest): Flow<LocationState> = callbackFlow {
        if (!context.hasLocatedPermission()) send(LocationState.NoPermission)
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val gpsStatus = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        val networkStatus = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)

        // Both GPS and network providers being off is reported with the same NoPermission state as
        // a missing permission.
        if (!gpsStatus && !networkStatus) send(LocationState.NoPermission)
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Only the newest fix of each batch is forwarded.
                locationResult.locations.lastOrNull()?.let { location: Location ->
                    launch {
                        send(LocationState.Valid(location))
                    }
                }
            }
        }

        // Callbacks are delivered on the main looper.
        @SuppressLint("MissingPermission")
        fusedLocationProviderClient
            .requestLocationUpdates(
                mapLocationRequest,
                locationCallback,
                Looper.getMainLooper()
            )
            .addOnFailureListener { exception ->
                close(exception)
            }

        // Keeps the producer suspended; when the flow closes, the callback is unregistered so
        // updates stop.
        awaitClose {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback)
        }
    }

    fun requestLocationPermission() {
        // Fire-and-forget; the user's answer arrives through permissionResultFlow and so through
        // locationPermissionStateUpdated.
        scope.launch {
            permissionsProvider.requestPermission(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        }
    }

    fun requestLocationUpdate(): Flow<LocationState> {
        // Permission is checked only once, when the flow is created.
        return if (checkLocationPermission()) {
            getLocationUpdates(mapLocationRequest)
        } else {
            flowOf(LocationState.NoPermission)
        }
    }

    fun checkLocationPermission(): Boolean {
        return context.hasLocatedPermission()
    }

    private fun locationRequest(): LocationRequest {
        val mapLocationRequest = LocationRequest.create().apply {
            interval = INTERVAL_MILLS
            fastestInterval = FASTEST_INTERVAL_MILLS
            // High-accuracy priority favours GPS.
            priority = Priority.PRIORITY_HIGH_ACCURACY
        }
        return mapLocationRequest
    }

    @SuppressLint("MissingPermission")
    override suspend fun getLocation(): LocationState {
        if (!context.hasLocatedPermission()) return LocationState.NoPermission
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val gpsStatus = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
        val networkStatus = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)
        if (!gpsStatus && !networkStatus) return LocationState.NoPermission
        // Success, cancellation and failure each resume the continuation; a null last location
        // also yields Unknown.
        return suspendCancellableCoroutine {
            fusedLocationProviderClient.lastLocation
                .addOnSuccessListener { location ->
                    location?.let { l ->
                        it.resume(LocationState.Valid(l)) { throwable ->
                            throwable.printStackTrace()
                            // This handler runs only when the waiting coroutine was cancelled
                            // before the Valid result was delivered.
                            LocationState.Unknown
                        }
                    } ?: it.resume(LocationState.Unknown)
                }
                .addOnCanceledListener {
                    // A cancelled task is reported as Unknown, the same as a failed one.
                    it.resume(LocationState.Unknown)
                }
                .addOnFailureListener { _ ->
                    it.resume(LocationState.Unknown)
                }
        }
    }
}
