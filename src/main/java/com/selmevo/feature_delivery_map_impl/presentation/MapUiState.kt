/*
 * Holds one immutable snapshot of the delivery map screen: the chosen address, button and
 * delivery-time pin states, saved profile addresses, map location, pickup restaurants and zone
 * polygons, plus flags for refreshes, pickup mode and user actions.
 */
package com.selmevo.feature_delivery_map_impl.presentation

import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.MapAddressesPresentation
import com.selmevo.feature_delivery_map.model.MapLocationData

/**
 * Defaults describe the screen before any data arrives: the button and pin start as loading, lists
 * are empty, both refresh flags are true, and the pickup, interaction and confirmation flags are
 * false.
 */
data class MapUiState(
    val selectedAddress: AddressComplexModel? = null,
    val buttonState: LoadingButtonState = LoadingButtonState.Loading,
    val profileAddresses: List<MapAddressesPresentation.MapAddress> = emptyList(),
    val deliveryPin: DeliveryTimeState = DeliveryTimeState.Loading,
    val location: MapLocationData? = null,
    val selectedRestaurant: RestaurantDomain? = null,
    val restauranstInfo: List<Pair<String, List<RestaurantDomain>>> = emptyList(),
    val mapZones: List<List<Coordinate>> = emptyList(),
    val isPinRefresh: Boolean = true,
    val isPolygonRefresh: Boolean = true,
    val isPickup: Boolean = false,
    val hasUserInteracted: Boolean = false,
    val isSelectionConfirmed: Boolean = false,
)
