/*
 * Sealed set of one-shot signals that either open a city picker with the given cities or close it.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import com.selmevo.core_api.models.city.CityMap
import com.drarilix.ozdigital.drarilix.base.ui.BaseUiEffect

sealed interface RestaurantsListUiEffect: BaseUiEffect {
    data class ShowCityPicker(val cities: List<CityMap>): RestaurantsListUiEffect
    data object HideCityPicker: RestaurantsListUiEffect
}
