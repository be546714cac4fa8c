/*
 * Drives a delivery-map screen. On creation it loads the cities, picks each city's day or night
 * zone map, and runs fetchCityWithRestaurants for every city in parallel. It then restores the
 * locally saved address and resolves that coordinate into an address with delivery info. All state
 * goes through the single MutableStateFlow _uiState, which the view reads as uiState, and a
 * request counter lets only the newest coordinate lookup write its result. User actions change
 * that state: moving the map, the location button, a restaurant tap and the pickup/delivery
 * switch. openDetails and saveAddress route through MapNavigator and persist addresses via
 * AddressFeature.
 */
package com.selmevo.feature_delivery_map_impl

import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.extensions.isNightMapZoneTime
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.models.launchWithError
import com.selmevo.core_api.models.geo.AddressState.Companion.isValid
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_delivery_map.model.LocationState
import com.selmevo.feature_delivery_map.model.MapAddressesPresentation
import com.selmevo.feature_delivery_map.model.MapLocationData
import com.selmevo.feature_delivery_map.model.isValid
import com.selmevo.feature_delivery_map.model.toAddressDetails
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import com.selmevo.feature_delivery_map.providers.CityInfoProvider
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import com.selmevo.feature_delivery_map_impl.internal.providers.LocationManager
import com.selmevo.feature_delivery_map_impl.presentation.MapUiState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * cityInfoProvider and addressFeature are internal, so other code in the module can reach them,
 * while the navigator, location manager and profile store stay private.
 */
internal class MapViewModelImpl(
    private val mapRouter: MapNavigator,
    internal val cityInfoProvider: CityInfoProvider,
    internal val addressFeature: AddressFeature,
    private val locationManager: LocationManager,
    private val profileStoreProvider: ProfileStoreProvider,
) : ViewModel() {

    /**
     * Internal rather than private, so module code can write it too. Every write here goes through
     * update, which copies from the latest value even when several coroutines finish close
     * together.
     */
    internal val _uiState = MutableStateFlow(MapUiState())
    val uiState: StateFlow<MapUiState> = _uiState.asStateFlow()
    /**
     * Starts at the fallback coordinate and, within this class, is only reassigned in init to the
     * saved address coordinate when one exists.
     */
    var selectedCoordinate: Coordinate = Coordinate(DEFAULT_LATITUDE, DEFAULT_LONGITUDE)
    /**
     * Incremented by each updateDataByCoordinate call. A launched lookup compares its captured id
     * with this value before writing either success or error, so an older, slower lookup is
     * dropped. Example: calls 1 and 2 are made, and lookup 1 finishes last; 1 != 2, so it returns
     * without touching state.
     */
    private var coordinateRequestId = 0

    init {
        // Any exception in the startup chain (city list, restaurant fetches, saved address) marks
        // the button as error and the pin as NoResponseProvider, and skips all later steps,
        // including the coordinate lookup.
        viewModelScope.launchWithError({
            _uiState.update {
                it.copy(
                    buttonState = LoadingButtonState.Error(),
                    deliveryPin = DeliveryTimeState.NoResponseProvider,
                )
            }
        }) {
            // getOrThrow turns a failed result into an exception, so the error handler above takes
            // over.
            val citiesList = cityInfoProvider.getCitiesState().getOrThrow()
            val cityInfo = citiesList.map {
                // Either time may be null when workingToday is null. mapZones keeps the same order
                // as the city list.
                val isSleep = isNightMapZoneTime(it.workingToday?.night, it.workingToday?.end)
                if (isSleep) it.mapNight else it.map
            }
            // One async per city, awaited together, so the fetches run concurrently, and any one
            // that throws fails awaitAll into the error handler. Later code reads each element's
            // first as the city guid and its second as that city's restaurants.
            val restaurants = citiesList.map { city ->
                viewModelScope.async {
                    fetchCityWithRestaurants(city)
                }
            }.awaitAll()
            _uiState.update {
                it.copy(restauranstInfo = restaurants, mapZones = cityInfo)
            }

            // When nothing is saved, the coordinate falls back to the defaults, and location,
            // restaurant and pickup state keep their initial values.
            val savedAddress = addressFeature.getLocalSavedAddress()

            val coord = Coordinate(
                savedAddress?.latitude ?: DEFAULT_LATITUDE,
                savedAddress?.longitude ?: DEFAULT_LONGITUDE
            )

            selectedCoordinate = coord
            savedAddress?.let { address ->
                val data = if (address.isPickUp) {
                    MapLocationData(
                        address.selectedRestaurant?.cords?.latitude,
                        address.selectedRestaurant?.cords?.longitude,
                    )
                } else
                    MapLocationData(selectedCoordinate.latitude, selectedCoordinate.longitude)
                _uiState.update {
                    it.copy(
                        location = data,
                        selectedRestaurant = address.selectedRestaurant,
                        isPickup = address.isPickUp,
                    )
                }
            }

            // Runs with or without a saved address, so the default coordinate is resolved too.
            updateDataByCoordinate(coord)
        }
    }

    /**
     * Resolves a coordinate to an address, then fetches delivery info and the profile addresses
     * concurrently, and writes all three in one state update. The first update shows loading and
     * clears the interaction and confirmation flags before any network work starts. The method
     * launches its own coroutine and returns at once.
     */
    private fun updateDataByCoordinate(coord: Coordinate) {
        _uiState.update {
            it.copy(
                buttonState = LoadingButtonState.Loading,
                deliveryPin = DeliveryTimeState.Loading,
                hasUserInteracted = false,
                isSelectionConfirmed = false,
            )
        }

        // Captured before launching. Both the error handler and the success path compare it, so a
        // failure of a superseded request shows no error either.
        val requestId = ++coordinateRequestId
        viewModelScope.launchWithError({
            if (requestId == coordinateRequestId) _uiState.update {
                it.copy(
                    buttonState = LoadingButtonState.Error(),
                    deliveryPin = DeliveryTimeState.NoResponseProvider,
                )
            }
        }) {
            // Runs first because delivery info is requested for the resolved address coordinates,
            // not for the raw coord.
            val addressDetails = addressFeature
                .getAddressByCoordinates(coord.latitude, coord.longitude)
                .getOrThrow()

            val deliveryInfoAsync =
                viewModelScope.async {
                    addressFeature.getDeliveryInfoByCoordinates(addressDetails.latitude, addressDetails.longitude)
                        .getOrThrow()
                }

            // A null result from deferredAddresses turns into an empty profileAddresses list
            // below.
            val addressesAsync = viewModelScope.async { deferredAddresses(this) }

            val deliveryInfo = deliveryInfoAsync.await()
            val addressesResult = addressesAsync.await()

            // Active addresses come first. sortedByDescending on a Boolean puts true before false,
            // and the sort is stable, so ties keep their original order.
            val presentationModels = addressesResult?.map {
                MapAddressesPresentation.MapAddress(
                    guid = it.guid,
                    title = it.title,
                    city = it.city,
                    cityGuid = it.cityGuid,
                    street = it.street,
                    house = it.house,
                    block = it.block,
                    apartment = it.apartment,
                    entrance = it.entrance,
                    intercom = it.intercom,
                    floor = it.floor,
                    comment = it.comment,
                    lat = it.latitude,
                    lng = it.longitude,
                    isActive = it.isActive,
                )
            }?.sortedByDescending { it.isActive } ?: emptyList()

            // Checked after the last await, so a request issued while these calls were running
            // takes precedence.
            if (requestId != coordinateRequestId) return@launchWithError

            _uiState.update {
                it.copy(
                    selectedAddress = addressDetails.copy(
                        addressState = deliveryInfo.addressState,
                        addressRestaurantInfo = deliveryInfo.addressRestaurantInfo,
                    ),
                    buttonState = if (uiState.value.isPickup) {
                        if (uiState.value.selectedRestaurant != null) LoadingButtonState.Valid
                        else LoadingButtonState.Error()
                    } else {
                        if (addressDetails.isValid()) LoadingButtonState.Valid
                        else LoadingButtonState.Error()
                    },
                    profileAddresses = presentationModels,
                    deliveryPin = deliveryInfo.toDeliveryTimeState(),
                    location = if (_uiState.value.isPickup) MapLocationData(
                        addressDetails.selectedRestaurant?.cords?.latitude,
                        addressDetails.selectedRestaurant?.cords?.longitude,
                    ) else MapLocationData(addressDetails.latitude, addressDetails.longitude),
                )
            }

        }
    }

    /**
     * Ensures location permission, then moves the map to the device location. Only a
     * LocationState.Valid result changes state, and any other result is ignored silently.
     */
    fun handleLocationClick() {
        viewModelScope.launch {
            // When permission is missing, it is requested, and a grant goes on to the location.
            if (!locationManager.checkLocationPermission()) {
                locationManager.requestLocationPermission()
                // first() suspends until the permission flow emits. A false first emission ends
                // the call without touching the map.
                if (!locationManager.locationPermissionStateUpdated.first()) return@launch
            }

            locationManager.getLocation().let { result ->
                if (result is LocationState.Valid) {
                    // No address lookup runs here, so buttonState and selectedAddress keep their
                    // previous values.
                    _uiState.update {
                        it.copy(
                            location = MapLocationData(result.location.latitude, result.location.longitude),
                            hasUserInteracted = false,
                            isSelectionConfirmed = false,
                        )
                    }
                }
            }
        }
    }

    fun handleCoordinatesUpdate(lat: Double, lng: Double) {
        // Блокируем обновление координат если включен pickup режим
        if (_uiState.value.isPickup) return

        // updateDataByCoordinate starts its own coroutine, so this outer launch only defers the
        // call.
        viewModelScope.launch {
            updateDataByCoordinate(Coordinate(lat, lng))
        }
    }

    /**
     * Makes a profile address active and shows it. The first element of the returned list is used
     * as the selected address, and an empty list makes first() throw, which turns the button to
     * error.
     */
    fun setActiveAddress(guid: String) {
        // The error handler changes only the button; deliveryPin keeps whatever it showed before.
        viewModelScope.launchWithError({
            _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
        }) {
            _uiState.update {
                it.copy(buttonState = LoadingButtonState.Loading)
            }

            val addresses = addressFeature.setActiveAddress(guid)
                .getOrThrow()
            val selectedAddress = addresses.first()

            val deliveryInfo = addressFeature.getDeliveryInfoByCoordinates(
                selectedAddress.latitude,
                selectedAddress.longitude
            ).getOrThrow()

            val presentationModels = addresses
                .map {
                    MapAddressesPresentation.MapAddress(
                        guid = it.guid,
                        title = it.title,
                        city = it.city,
                        cityGuid = it.cityGuid,
                        street = it.street,
                        house = it.house,
                        block = it.block,
                        apartment = it.apartment,
                        entrance = it.entrance,
                        intercom = it.intercom,
                        floor = it.floor,
                        comment = it.comment,
                        lat = it.latitude,
                        lng = it.longitude,
                        isActive = it.isActive,
                    )
                }.sortedByDescending { it.isActive }

            _uiState.update {
                it.copy(
                    selectedAddress = selectedAddress.copy(
                        addressState = deliveryInfo.addressState,
                        addressRestaurantInfo = deliveryInfo.addressRestaurantInfo,
                    ),
                    buttonState = if (deliveryInfo.addressState.isValid()) LoadingButtonState.Valid else LoadingButtonState.Error(),
                    profileAddresses = presentationModels,
                    deliveryPin = deliveryInfo.toDeliveryTimeState(),
                    location = MapLocationData(selectedAddress.latitude, selectedAddress.longitude),
                    hasUserInteracted = false,
                    isSelectionConfirmed = false,
                )
            }
        }
    }

    fun openHome() {
        mapRouter.openHome()
    }

    /**
     * In pickup mode it opens the restaurant list for the selected address's city. Otherwise it
     * opens one of three flows: the first-address form when there is no profile, the edit form
     * when the selected address is valid, or address search.
     */
    fun openDetails() {
        // Если pickup режим - открываем список ресторанов
        if (_uiState.value.isPickup) {
            val address = _uiState.value.selectedAddress
            // Nothing opens when there is no selected address or it has no cityGuid, and the
            // function returns either way.
            if (address?.cityGuid != null) {
                mapRouter.openRestaurantListScreen(
                    cityGuid = address.cityGuid!!,
                    restaurantGuid = _uiState.value.selectedRestaurant?.restaurantGuid
                ) { restaurant ->
                    // Callback вызывается для обновления маркера ресторана и его состояния
                    _uiState.update {
                        // A null restaurant from the list clears the location coordinates and the
                        // selection, yet still marks the selection as confirmed.
                        it.copy(
                            location = MapLocationData(
                                restaurant?.cords?.latitude,
                                restaurant?.cords?.longitude,
                            ),
                            selectedRestaurant = restaurant,
                            hasUserInteracted = true,
                            isSelectionConfirmed = true,
                        )
                    }
                }
            }
            return
        }

        // The empty handler drops any error from reading the profile, and no state changes then.
        viewModelScope.launchWithError({}) {
            val selectedAddress = _uiState.value.selectedAddress
            // A null profile selects the first-address flow.
            val localAddress = profileStoreProvider.getProfile()

            if (localAddress == null) {
                mapRouter.openAddressDetails(EditAddressMode.ADD_FIRST_ADDRESS) { address ->
                    if (address != null) {
                        viewModelScope.launchWithError({
                            _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                        }) {
                            // The form result is saved locally under the current selection's guid
                            // before the profile request is made.
                            addressFeature.saveLocalAddress(
                                toAddressComplexModel(
                                    addressModel = address,
                                    guid = selectedAddress?.guid ?: "",
                                )
                            )

                            // A second model, built with AppConstants.selectedAddressGuid and the
                            // previous restaurant, goes to the profile. The map re-centers only
                            // when that request succeeds.
                            val addressDetails = toAddressComplexModel(
                                addressModel = address,
                                guid = AppConstants.selectedAddressGuid,
                                selectedRestaurant = selectedAddress?.selectedRestaurant
                            )

                            addressFeature.addAddressToProfile(addressDetails = addressDetails.toAddressDetails())
                                .doOnSuccess {
                                    // Обновляем адрес на карте после добавления
                                    updateDataByCoordinate(
                                        Coordinate(
                                            addressDetails.latitude,
                                            addressDetails.longitude
                                        )
                                    )
                                }
                            // A guest's address is not added to the profile, so the map takes it from the form.
                            applyDeliveryInfoForDetails(address, selectedAddress)
                        }
                    }
                }
            } else {
                // Проверяем, есть ли валидный выбранный адрес
                val hasValidAddress = selectedAddress != null && selectedAddress.isValid()

                if (hasValidAddress) {
                    // Редактируем выбранный адрес
                    mapRouter.openAddressDetails(EditAddressMode.EDIT_ANOTHER_ADDRESS) { address ->
                        if (address != null) {
                            viewModelScope.launchWithError({
                                _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                            }) {
                                // The edit flow saves nothing locally. It only adds the address to
                                // the profile and refreshes the map on success.
                                val addressDetails = toAddressComplexModel(
                                    addressModel = address,
                                    guid = AppConstants.selectedAddressGuid,
                                    selectedRestaurant = selectedAddress?.selectedRestaurant
                                )
                                addressFeature.addAddressToProfile(addressDetails = addressDetails.toAddressDetails())
                                    .doOnSuccess {
                                        // Обновляем адрес на карте после добавления
                                        updateDataByCoordinate(Coordinate(addressDetails.latitude, addressDetails.longitude))
                                    }
                            }
                        }
                    }
                } else {
                    // Выбираем новый адрес через поиск
                    mapRouter.openSearchFragment { addressResult ->
                        if (addressResult != null) {
                            // Обновляем адрес на карте после выбора
                            updateDataByCoordinate(
                                Coordinate(
                                    addressResult.latitude,
                                    addressResult.longitude
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds the address to keep from the current state, persists it, then shows a valid button
     * and opens home. Pickup needs a selected restaurant whose city is found among the loaded
     * restaurants. Delivery keeps the selected address with isPickUp set to false. Any missing
     * piece sets the error button and stops before saving.
     */
    fun saveAddress() {
        viewModelScope.launchWithError({
            _uiState.update {
                it.copy(buttonState = LoadingButtonState.Error())
            }
        }) {
            _uiState.update {
                it.copy(buttonState = LoadingButtonState.Loading)
            }

            // Both are read before branching. localAddress selects the first-address flow and is
            // compared by guid, and isAuth decides whether the profile request is made.
            val localAddress = addressFeature.getLocalSavedAddress()
            val isAuth = profileStoreProvider.getProfile() != null

            val selectedAddress = _uiState.value.selectedAddress
            val isPickup = _uiState.value.isPickup

            val addressModel: AddressComplexModel?

            if (isPickup) {
                val selectedResaurant = _uiState.value.selectedRestaurant

                if (selectedResaurant == null) {
                    _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                    return@launchWithError
                }

                // The city guid comes from the loaded restaurant groups, not from the selected
                // address, so a restaurant missing from them stops the save.
                val cityGuid = findCityByRestaurantGuid(selectedResaurant.restaurantGuid) ?: run {
                    _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                    return@launchWithError
                }

                // selectedAddress may be null even when a restaurant is chosen. addressModel is
                // then null, and the check below stops the save.
                addressModel = selectedAddress?.copy(
                    cityGuid = cityGuid,
                    selectedRestaurant = selectedResaurant,
                    isPickUp = true
                )
            } else {
                addressModel = selectedAddress?.copy(
                    isPickUp = false,
                )
            }

            if (addressModel == null) {
                _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                return@launchWithError
            }

            if (!isPickup) {
                // A delivery save with no local address goes to the first-address form, whose save
                // opens home.
                if (localAddress == null) {
                    mapRouter.openAddressDetails(EditAddressMode.ADD_FIRST_ADDRESS) { address ->
                        if (address != null) {
                            viewModelScope.launchWithError({
                                _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                            }) {
                                addressFeature.saveLocalAddress(
                                    toAddressComplexModel(
                                        addressModel = address,
                                        guid = selectedAddress?.guid ?: "",
                                    )
                                )

                                // Unlike the openDetails flow, no restaurant is passed into this
                                // model.
                                val addressDetails = toAddressComplexModel(
                                    addressModel = address,
                                    guid = AppConstants.selectedAddressGuid,
                                ).toAddressDetails()
                                addressFeature.addAddressToProfile(addressDetails = addressDetails)
                                    .doOnSuccess {
                                        // Обновляем адрес на карте после сохранения через детали
                                        updateDataByCoordinate(Coordinate(address.latitude, address.longitude))
                                    }
                                // Runs whether or not the profile request succeeded.
                                applyDeliveryInfoForSave(address, selectedAddress)
                            }
                        }
                    }
                    // The outer save ends here, leaving the button in Loading unless the form's
                    // handlers change it.
                    return@launchWithError
                }
                // For a signed-in user choosing an address with a different guid, the address is
                // added to the profile first. It is stored locally only inside the success
                // callback; a failed call saves nothing and shows the error on the button. Every
                // other delivery case is stored locally right away.
                if (isAuth && localAddress.guid != addressModel.guid) {
                    addressFeature.addAddressToProfile(addressModel.toAddressDetails())
                        .doOnSuccess {
                            addressFeature.saveLocalAddress(addressModel)
                        }
                        .doOnError { _ ->
                            _uiState.update { it.copy(buttonState = LoadingButtonState.Error()) }
                            return@launchWithError
                        }
                } else {
                    addressFeature.saveLocalAddress(addressModel)
                }
            } else {
                // Pickup saves are local only, with no profile request.
                addressFeature.saveLocalAddress(addressModel)
            }

            // This is reached on every path that did not return above.
            _uiState.update { it.copy(buttonState = LoadingButtonState.Valid) }
            mapRouter.openHome()
        }
    }

    /**
     * Returns the first value of the earliest group whose restaurants contain the guid, or null.
     * If the same guid appears in several groups, the earliest group wins.
     */
    private fun findCityByRestaurantGuid(restaurantGuid: String): String? {
        return _uiState.value.restauranstInfo.firstOrNull { (_, restaurants) ->
            restaurants.any { it.restaurantGuid == restaurantGuid }
        }?.first
    }

    /**
     * Shows loading on both the button and the pin. Pickup mode keeps its current button and pin.
     */
    fun setLoadingState() {
        // Не меняем состояние в pickup режиме
        if (_uiState.value.isPickup) return

        _uiState.update {
            it.copy(
                buttonState = LoadingButtonState.Loading,
                deliveryPin = DeliveryTimeState.Loading,
            )
        }
    }

    /**
     * Location.distanceBetween writes the distance in metres into the first slot of the result
     * array.
     */
    private fun distanceMeters(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val res = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, res)
        return res[0]
    }

    /**
     * Picks the restaurant nearest the tap and keeps it only if it lies within 500 m; otherwise it
     * clears the selection. Restaurants without cords rank as Float.MAX_VALUE. If all of them lack
     * cords, the one picked has no cords, and the distance step yields null. Example: a nearest
     * restaurant at 320 m is selected with a Valid button, while one at 740 m gives null and an
     * error button.
     */
    fun onPinTaped(latitude: Double, longitude: Double) {
        Timber.d("Tap at: $latitude $longitude")

        val allRestaraunts = _uiState.value.restauranstInfo.flatMap { it.second }

        val match = allRestaraunts
            .minByOrNull {
                it.cords?.let { cord ->
                    distanceMeters(
                        latitude,
                        longitude,
                        cord.latitude,
                        cord.longitude,
                    )
                } ?: Float.MAX_VALUE
            }

        // Ресторан считается выбранным только в радиусе 500 метров от точки нажатия
        val matchResult = match?.let {
            // The winner's distance is computed again rather than kept from minByOrNull.
            it.cords?.let { cord ->
                distanceMeters(
                    latitude,
                    longitude,
                    cord.latitude,
                    cord.longitude,
                )
            }
        }?.let { distance ->
            if (distance < 500f) {
                match
            } else {
                null
            }
        }

        Timber.d("Matched restaurant: ${matchResult?.cords}")

        // location is cleared to null on every tap, and isPickup is not checked, so a tap also
        // sets the button in delivery mode.
        _uiState.update { currentState ->
            currentState.copy(
                buttonState = if (matchResult != null) LoadingButtonState.Valid else LoadingButtonState.Error(),
                location = null,
                selectedRestaurant = matchResult,
                hasUserInteracted = false,
                isSelectionConfirmed = false,
            )
        }
    }

    /**
     * Switches the mode and recomputes the button from the state before the update. Pickup needs a
     * selected restaurant, and delivery needs a valid selected address, where a null address
     * counts as invalid. Also marks the user as having interacted.
     */
    fun setDeliveryType(isPickup: Boolean) {
        _uiState.update {
            it.copy(
                isPickup = isPickup,
                buttonState = if (isPickup) {
                    if (uiState.value.selectedRestaurant != null) LoadingButtonState.Valid
                    else LoadingButtonState.Error()
                } else {
                    if (uiState.value.selectedAddress?.isValid() == true) LoadingButtonState.Valid
                    else LoadingButtonState.Error()
                },
                hasUserInteracted = true,
            )
        }
    }

    companion object {
        /**
         * Fallback map coordinate, used while no address is saved.
         */
        const val DEFAULT_LATITUDE = 59.9388
        const val DEFAULT_LONGITUDE = 30.3154
    }
}
