/*
 * Maps each decoded address response to a domain Address in order, using empty strings for missing
 * text and code 0 for a missing status.
 */
@file:JvmName("AddressResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo

import com.selmevo.core_api.models.geo.Address
import com.selmevo.core_api.models.geo.AddressState

internal fun List<AddressResponse>.toDomain(): List<Address> {
    return map { addressResponse ->
        val addressTitle = addressResponse.addressTitle ?: ""
        Address(
            addressResponse.cityTitle ?: "",
            addressTitle,
            addressResponse.addressDetails?.toDomain(addressTitle),
            AddressState.fromCode(addressResponse.statusCode ?: 0),
            addressResponse.restaurantInfo?.toDomain()
        )
    }
}
