package com.selmevo.feature_delivery_map_impl

object AppConstants {
    /**
     * Guid sent with an address added to the profile from the map: an empty guid asks the server
     * to store it as a new address and give it a guid of its own.
     */
    const val selectedAddressGuid = ""
}
