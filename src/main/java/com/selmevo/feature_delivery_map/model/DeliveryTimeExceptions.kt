/*
 * Errors from a delivery-time lookup: an address problem with an optional message, or a
 * connectivity failure.
 */
package com.selmevo.feature_delivery_map.model

sealed class DeliveryTimeExceptions : Throwable() {

    data class AddressException(
        val errorMessage: String?,
    ) : DeliveryTimeExceptions()

    object InternetExceptions : DeliveryTimeExceptions()
}
