/*
 * Returns the address held by AddressDataStore, or null if none is saved, reading it on
 * Dispatchers.IO so callers never block.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.dialog

import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map_impl.internal.providers.AddressDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetAddressUseCase(
	private val dataStore: AddressDataStore
) {
	suspend operator fun invoke(): AddressComplexModel? = withContext(Dispatchers.IO){
		dataStore.getSavedAddress()
	}
}
