/*
 * Looks up delivery info for an address by passing its latitude and longitude to addressFeature.
 */
package com.selmevo.feature_delivery_map_impl

import com.selmevo.core_api.models.geo.DeliveryInfo
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine scope argument is ignored, and the lookup result is unwrapped with getOrThrow
 * instead of being returned as is.
 */
private val deferredDeliveryInfo: suspend MapViewModelImpl.(CoroutineScope, AddressComplexModel) -> DeliveryInfo = { _, address ->
    addressFeature.getDeliveryInfoByCoordinates(address.latitude, address.longitude).getOrThrow()
}
