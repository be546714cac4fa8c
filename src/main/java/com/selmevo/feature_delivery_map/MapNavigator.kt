/*
 * Navigation contract for the delivery map feature. Screens that return data are opened with a
 * callback taking a nullable value, so each caller must handle a null result. Search and edit each
 * have a matching method that takes a non-null address, and restaurant selection has sendResult.
 * The rest of the calls move between screens without returning data.
 */
package com.selmevo.feature_delivery_map

import com.selmevo.core.navigation.Navigator
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.EditAddressMode

interface MapNavigator : Navigator {
    fun openSearchFragment(onResult: (AddressComplexModel?) -> Unit)
    fun searchAddressResult(data: AddressComplexModel)

    fun openAddressDetails(editAddressMode: EditAddressMode, onResult: (AddressComplexModel?) -> Unit)
    fun editAddressResult(data: AddressComplexModel)

    fun sendResult(data: RestaurantDomain)

    fun openHome()
    /**
     * restaurantGuid is null when no restaurant is chosen yet; onResult gets null when none is picked.
     */
    fun openRestaurantListScreen(
        cityGuid: String,
        restaurantGuid: String?,
        onResult: (RestaurantDomain?) -> Unit,
    )

    fun openSearch(onResult: (AddressComplexModel?) -> Unit)
    fun closeDetails()
}
