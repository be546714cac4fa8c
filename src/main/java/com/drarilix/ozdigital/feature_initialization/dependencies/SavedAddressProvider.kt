package com.drarilix.ozdigital.feature_initialization.dependencies

import kotlinx.coroutines.flow.Flow

/**
 * Supplies the saved city and restaurant guids as flows, plus suspend calls to check for and
 * refresh the saved address.
 */
interface SavedAddressProvider {

    val cityGuidFlow: Flow<String>

    val restaurantGuidFlow: Flow<String>

    suspend fun hasSavedAddress(): Boolean

    suspend fun refreshAddressMessage()
}
