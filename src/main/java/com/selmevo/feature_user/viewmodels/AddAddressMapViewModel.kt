/*
 * Declares the contract for a map screen where an address is picked. Implementations expose the
 * address state and zone polygons as flows, react to coordinate updates and location clicks, and
 * open details. Navigation goes through the ProfileNavigator passed to BaseViewModel.
 */
package com.selmevo.feature_user.viewmodels

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_api.models.geo.Coordinate
import com.selmevo.feature_user.dependencies.ProfileNavigator
import com.selmevo.feature_user.model.my_addresses.add_address_map.AddAddressMapState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

abstract class AddAddressMapViewModel(
    profileNavigator: ProfileNavigator
) : BaseViewModel(profileNavigator) {

    abstract val addressState: StateFlow<AddAddressMapState>
    /**
     * Mutable and nullable, so a saved position may be absent.
     */
    abstract var SAVED_LATITUDE: Double?
    abstract var SAVED_LONGITUDE: Double?

    abstract val mapZonesFlow: Flow<List<List<Coordinate>>>
    abstract suspend fun initialize()
    abstract fun handleCoordinatesUpdate(latitude: Double, longitude: Double)
    abstract suspend fun handleStartCoordinatesUpdate()
    abstract fun handleLocationClick()
    abstract fun openDetails()
}
