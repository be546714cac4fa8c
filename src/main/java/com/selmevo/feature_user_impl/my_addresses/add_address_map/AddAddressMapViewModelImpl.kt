/*
 * Drives an address-picking map screen. It turns the profile's city info into zone polygons, picks
 * a starting coordinate, and asks ProfileFeature for the address at each chosen coordinate,
 * publishing the result as addressState. The starting coordinate comes from the device location,
 * the saved profile address or fixed defaults. handleCoordinatesUpdate is the path that requests
 * an address, and it cancels the previous request so only the latest coordinate's result lands in
 * addressState. openDetails takes the current Success address, stores it through ProfileFeature
 * and navigates to the edit screen.
 */
package com.selmevo.feature_user_impl.my_addresses.add_address_map

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.isNightMapZoneTime
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.feature_delivery_map.model.LocationState
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.my_addresses.add_address_map.AddAddressMapState
import com.selmevo.feature_user.viewmodels.AddAddressMapViewModel
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import com.selmevo.feature_user_impl.utils.UserLocationManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAddressMapViewModelImpl(
    private val profileNavigator: ProfileNavigator,
    private val profileProvider: ProfileFeature,
    private val locationManager: UserLocationManager,
) : AddAddressMapViewModel(profileNavigator) {

    companion object {
        const val DEFAULT_LATITUDE = 55.753598
        const val DEFAULT_LONGITUDE = 37.620593
        const val LOCATION_ZOOM = 17f
    }

    /**
     * Each emission of citiesInfoFlow becomes one polygon per city. Any state other than Success
     * yields an empty list, so no zones are drawn while loading or after an error.
     */
    override val mapZonesFlow: Flow<List<List<Coordinate>>> = profileProvider.citiesInfoFlow
        .map(::toCoordinates)

    /**
     * Starts as Loading, which is what lets the first call to initialize run its lookup.
     */
    private val _addressState = MutableStateFlow<AddAddressMapState>(AddAddressMapState.Loading)
    override val addressState: StateFlow<AddAddressMapState> = _addressState

    /**
     * Filled asynchronously by init. Both stay null until getSavedLocalAddress returns, and they
     * also stay null when it returns no model, so readers must handle null.
     */
    override var SAVED_LATITUDE: Double? = null
    override var SAVED_LONGITUDE: Double? = null

    /**
     * Holds the latest address request so that a newer coordinate can cancel an older one still in
     * flight.
     */
    private var addressJob: Job? = null

    init {
        viewModelScope.launch {
            val model = profileProvider.getSavedLocalAddress()
            SAVED_LATITUDE = model?.latitude
            SAVED_LONGITUDE = model?.longitude
        }
    }

    override suspend fun initialize() {
        // Once a Success, Empty or Error state has been emitted, later calls do nothing. While a
        // request is still Loading, a call starts a new lookup.
        if (_addressState.value is AddAddressMapState.Loading) {
            val coordinate = withContext(Dispatchers.IO) { getDefaultCoordinates() }
            handleCoordinatesUpdate(coordinate.latitude, coordinate.longitude)
        }
    }

    /**
     * Fallback order: without permission, use the address from myAddressLocalFlow, otherwise the
     * defaults. With permission, use a Valid device location, otherwise the defaults. This path
     * never asks for permission.
     */
    private suspend fun getDefaultCoordinates(): Coordinate {
        val isPermissionGranted = locationManager.checkLocationPermission()
        if (isPermissionGranted.not()) {
            val selectedProfileCoords = getSelectedProfileCoordinates()
            return if (selectedProfileCoords != null) {
                selectedProfileCoords.run { Coordinate(latitude, longitude) }
            } else {
                Coordinate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
            }
        }

        return when (val locationState = locationManager.getLocationUpdates()) {
            is LocationState.Valid -> {
                locationState.location.run { Coordinate(latitude, longitude) }
            }
            else -> {
                Coordinate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
            }
        }
    }

    private suspend fun getSelectedProfileCoordinates(): Coordinate? {
        // firstOrNull takes a single value and stops collecting. An empty flow, a null model or a
        // missing latitude or longitude all give null.
        val model = profileProvider.myAddressLocalFlow.firstOrNull()
        val lat = model?.latitude
        val lng = model?.longitude
        return if (lat != null && lng != null) Coordinate(lat, lng) else null
    }

    override fun handleCoordinatesUpdate(latitude: Double, longitude: Double) {
        // Cancelling first keeps a slow earlier request from overwriting the state of a newer
        // coordinate, for example when the map is moved twice in quick succession.
        addressJob?.cancel()
        addressJob = viewModelScope.launch {
            // Loading is emitted before the request so the previous address is not shown for the
            // new coordinate.
            _addressState.emit(AddAddressMapState.Loading)

            val coordinate = Coordinate(latitude, longitude)
            withContext(Dispatchers.IO) {
                profileProvider.requestAddressUpdate(coordinate)
            }.also {
                // The requested coordinate goes into Success, not a value from the returned
                // address, so the state keeps the exact point that was asked for.
                handleRequestAddressState(it, coordinate)
            }
        }
    }

    private suspend fun handleRequestAddressState(dataState: DataState<Address>, coordinate: Coordinate) {
        // Loading and Initial both collapse into Loading, while Success, Empty and Error map to
        // their screen counterparts.
        val state = when (dataState) {
            is DataState.Loading, DataState.Initial ->
                AddAddressMapState.Loading
            is DataState.Success ->
                AddAddressMapState.Success(dataState.data, coordinate)
            DataState.Empty ->
                AddAddressMapState.Empty
            is DataState.Error ->
                AddAddressMapState.Error(dataState.error)
        }
        _addressState.emit(state)
    }

    override fun openDetails() {
        // Read before launching. If the state is not Success, null is passed to updateNewAddress
        // and navigation still happens.
        val address = (addressState.value as? AddAddressMapState.Success)?.address
        viewModelScope.launch {
            profileProvider.updateNewAddress(address)
            profileNavigator.editNewAddress()
        }
    }

    override fun handleLocationClick() {
        viewModelScope.launch {
            _addressState.emit(AddAddressMapState.Loading)

            val isPermissionGranted = locationManager.checkLocationPermission()
            // Without permission, the state becomes Empty so loading ends, and permission is
            // requested. This click stops there, so a later click or coordinate update has to
            // start the lookup.
            if (isPermissionGranted.not()) {
                _addressState.emit(AddAddressMapState.Empty)
                locationManager.requestLocationPermission()
                return@launch
            }

            // A Valid location goes through handleCoordinatesUpdate, which launches its own
            // cancellable job. NoPermission requests permission again, and Unknown shows Empty.
            handleLocationState(locationManager.getLocationUpdates())
        }
    }

    /**
     * Only switches the state to Loading; no address request is made until handleCoordinatesUpdate
     * is called.
     */
    override suspend fun handleStartCoordinatesUpdate() {
        _addressState.emit(AddAddressMapState.Loading)
    }

    private suspend fun checkPermissionAndRequestLocation() {
        val isPermissionAvailableBeforeRequest = locationManager.checkLocationPermission()
        if (isPermissionAvailableBeforeRequest) {
            locationManager.getLocationUpdates()
        } else {
            locationManager.requestLocationPermission()
        }
    }

    private suspend fun handleLocationState(locationState: LocationState) {
        when (locationState) {
            is LocationState.Valid -> {
                handleCoordinatesUpdate(locationState.location.latitude, locationState.location.longitude)
            }

            is LocationState.NoPermission ->
                locationManager.requestLocationPermission()

            is LocationState.Unknown ->
                _addressState.emit(AddAddressMapState.Empty)
        }
    }

    private fun toAddressDataState(locationState: LocationState): DataState<Address> {
        return DataState.Empty
    }

    // Picks the night zone map for each city when it is night time there.
    private fun toCoordinates(listDataState: DataState<List<CityMap>>): List<List<Coordinate>> {
        return if (listDataState is DataState.Success) {
            listDataState.data.map { cityMap ->
                val (start, end) = cityMap.workingToday?.night to cityMap.workingToday?.end
                if (isNightMapZoneTime(start, end)) {
                    cityMap.mapNight
                } else {
                    cityMap.map
                }
            }
        } else {
            emptyList()
        }
    }
}
