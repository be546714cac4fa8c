/*
 * Address state paired with restaurant info that may be absent.
 */
package com.selmevo.core_api.models.geo

data class DeliveryInfo(
    val addressRestaurantInfo: AddressRestaurantInfo?,
    val addressState: AddressState,
)
