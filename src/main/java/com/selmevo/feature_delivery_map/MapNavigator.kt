package com.selmevo.feature_delivery_map

import com.selmevo.core.navigation.Navigator
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode

/**
 * Opening methods deliver their result through an onResult callback, so the caller gets the result
 * without a return value.
 */
internal interface MapNavigator : Navigator {
    fun openSearchFragment(onResult: (AddressComplexModel) -> Unit)
    fun searchAddressResult(data: AddressComplexModel)

    fun openAddressDetails(editAddressMode: EditAddressMode, onResult: (AddressComplexModel) -> Unit)
    fun editAddressResult(data: AddressComplexModel)

    fun sendResult(data: RestaurantDomain)

    fun openHome()
    /**
     * Both guids are required, non-null strings.
     */
    fun openRestaurantListScreen(
        cityGuid: String,
        restaurantGuid: String,
        onResult: (RestaurantDomain) -> Unit,
    )

    fun openSearch(onResult: (AddressComplexModel) -> Unit)
    fun closeDetails()
}
