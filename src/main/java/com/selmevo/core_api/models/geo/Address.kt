/*
 * Parcelable address snapshot whose isValid and isFull checks inspect the optional details and
 * state without changing anything.
 */
package com.selmevo.core_api.models.geo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Address(val cityTitle: String,
                   val title: String,
                   val addressDetails: AddressDetails?,
                   val addressState: AddressState,
                   val addressRestaurantInfo: AddressRestaurantInfo? = null) : Parcelable {
    fun isValid(): Boolean {
        // A null addressDetails or house makes the safe call yield null, which fails the == true
        // test; only three states count as acceptable.
        return addressDetails?.house?.isNotEmpty() == true && (addressState == AddressState.INVALID_DELIVERY_TIME || addressState == AddressState.VALID || addressState == AddressState.NO_RESPONSE_PROVIDER)
    }

    fun isFull(): Boolean {
        // Either a non-blank city or a non-blank street is enough; house is ignored here.
        return addressDetails != null && (addressDetails.city.isNotBlank() || addressDetails.street.isNotBlank())
    }
}
