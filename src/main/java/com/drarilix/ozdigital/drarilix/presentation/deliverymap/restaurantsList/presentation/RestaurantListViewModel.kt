/*
 * Loads cities and the restaurants of one city, then shows them as a list whose first item is the
 * city name. UI events drive it. An address click marks the address as selected and sends its
 * restaurant through the navigator. A city click opens a picker with the cached cities, and
 * choosing a city reloads the list and closes the picker. A generation counter drops the results
 * of loads that a newer load has replaced.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.models.launchWithError
import com.selmevo.feature_delivery_map.MapNavigator
import com.drarilix.ozdigital.drarilix.base.ui.BaseViewModel
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.CitiesUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantsUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.component.AddressListItem

class RestaurantListViewModel(
    private val navigator: MapNavigator,
    private val restaurantsUseCase: RestaurantsUseCase,
    private val citiesUseCase: CitiesUseCase,
    private val cityGuid: String,
    private val restaurantGuid: String?,
) : BaseViewModel<RestaurantsListUiState, RestaurantsListUiEvent, RestaurantsListUiEffect>(
    initialUiState = RestaurantsListUiState(),
) {

    private var cities: List<CityMap> = emptyList()

    /**
     * getInitial increments this counter, and each load keeps its own value so that only the
     * newest load writes its items.
     */
    private var loadGeneration: Int = 0

    init {
        getInitial(cityGuid)
    }

    override fun handleUiEvent(uiEvent: RestaurantsListUiEvent) {
        when (uiEvent) {
            is RestaurantsListUiEvent.OnAddressClicked -> {
                postUiState { copy(selectedAddress = uiEvent.address) }
                navigator.sendResult(uiEvent.address.restaurant)
            }

            is RestaurantsListUiEvent.OnCityClicked -> {
                postUiEffect(RestaurantsListUiEffect.ShowCityPicker(cities))
            }

            is RestaurantsListUiEvent.OnCitySelected -> {
                // This reloads for the chosen city, but the preselected address still matches the
                // restaurantGuid passed to the constructor.
                getInitial(uiEvent.cityGuid)
                postUiEffect(RestaurantsListUiEffect.HideCityPicker)
            }
        }
    }

    private fun getInitial(cityGuid_: String) {
        postUiState { copy(isLoading = true) }
        // Example: two quick city picks get generations 1 and 2, and if load 1 finishes last, 1 !=
        // 2, so it leaves the state unchanged.
        val generation = ++loadGeneration
        launchWithError {
            // The cities field is assigned before the generation check, so a stale load still
            // replaces the cached city list.
            cities = citiesUseCase.invoke().getOrThrow()
            val restaurants = restaurantsUseCase.invoke(cityGuid_).getOrThrow()
            postUiState {
                if (generation != loadGeneration) return@postUiState this
                // The address is preselected only when a loaded restaurant's guid equals the
                // constructor's restaurantGuid; otherwise selectedAddress is reset to null.
                val selectedResourceAddress = restaurants
                    .firstOrNull { it.restaurantGuid == restaurantGuid }

                copy(
                    items = restaurants.toItems(cities, cityGuid_),
                    isLoading = false,
                    selectedAddress = selectedResourceAddress?.let { AddressListItem.AddressItem(it) },
                )
            }
        }
    }

    private fun List<RestaurantDomain>.toItems(
        cities: List<CityMap>,
        selectedCityGuid: String,
    ): List<AddressListItem> {
        val addressedItems: List<AddressListItem> = map(AddressListItem::AddressItem)
        // If the selected guid matches no city, the header shows the fixed fallback title.
        val cityName = cities.firstOrNull {
            it.cityGuid == selectedCityGuid
        }?.title ?: "Список городов"
        return buildList {
            // The city header always comes first, so three restaurants give four items.
            add(AddressListItem.CityItem(cityName))
            addAll(addressedItems)
        }
    }
}
