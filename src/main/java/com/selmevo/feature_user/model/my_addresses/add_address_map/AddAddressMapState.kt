/*
 * Models the outcome of looking up an address on the map: loading, a found address with the
 * coordinate queried, nothing found, or a failure whose cause may be null.
 */
package com.selmevo.feature_user.model.my_addresses.add_address_map

import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.Coordinate

sealed class AddAddressMapState {
    object Loading : AddAddressMapState()
    data class Success(
        val address: Address,
        val requestCoordinates: Coordinate
    ) : AddAddressMapState()

    object Empty : AddAddressMapState()
    data class Error(val error: Throwable?) : AddAddressMapState()
}
