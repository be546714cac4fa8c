package com.selmevo.feature_delivery_map_impl

import com.selmevo.feature_delivery_map.model.AddressComplexModel
import kotlinx.coroutines.CoroutineScope

/*
 * Loads the addresses saved in the user's profile; yields null when the result carries no data.
 */
internal val deferredAddresses: suspend MapViewModelImpl.(CoroutineScope) -> List<AddressComplexModel>? =
    { addressFeature.getMyAddressesFromProfile().dataOrNull() }
