/*
 * Saves an address locally and then makes it the active address, using the guid of the first entry
 * in the given list.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.core_api.models.geo.AddressDetails
import com.selmevo.feature_delivery_map.model.AddressComplexModel

/**
 * On an empty list, first() throws NoSuchElementException before anything is saved; the local save
 * runs before the activation.
 */
private val setActiveAddressLambda: suspend MapViewModelImpl.(AddressComplexModel, List<AddressDetails>) -> Unit = { addressComplexModel, addresses ->
    addressFeature.saveLocalAddress(addressComplexModel.copy(guid = addresses.first().guid))
    addressFeature.setActiveAddress(addresses.first().guid)
}
