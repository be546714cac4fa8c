/*
 * User actions the restaurants list screen reports, as a sealed set so handlers can match every
 * case.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import com.drarilix.ozdigital.drarilix.base.ui.BaseUiEvent
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.component.AddressListItem

sealed interface RestaurantsListUiEvent: BaseUiEvent {
    /**
     * Carries only the picked city's guid, while the two click events carry whole list items.
     */
    data class OnCitySelected(val cityGuid: String): RestaurantsListUiEvent
    data class OnCityClicked(val item: AddressListItem.CityItem): RestaurantsListUiEvent
    data class OnAddressClicked(val address: AddressListItem.AddressItem): RestaurantsListUiEvent
}
