/*
 * Calls updateDeliveryInfo on the DeliveryAddressProvider passed as a context parameter and
 * returns its result.
 */
package com.selmevo.feature_main_impl

import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider

context (provider: DeliveryAddressProvider)
internal suspend fun refreshDeliveryInfoRef() = with(provider) { updateDeliveryInfo() }
