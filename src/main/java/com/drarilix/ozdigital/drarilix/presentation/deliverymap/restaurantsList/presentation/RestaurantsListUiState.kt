/*
 * Immutable snapshot of the restaurants list screen; the defaults describe an empty, idle screen
 * with no error.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation

import com.drarilix.ozdigital.drarilix.base.ui.BaseUiState
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.component.AddressListItem

data class RestaurantsListUiState (
    val items: List<AddressListItem> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
    val selectedAddress: AddressListItem? = null
): BaseUiState
