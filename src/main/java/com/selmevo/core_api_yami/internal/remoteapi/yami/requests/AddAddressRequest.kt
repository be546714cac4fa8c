/*
 * Wraps an address details object so that it serializes nested under an "address" JSON key.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import kotlinx.serialization.Serializable

@Serializable
internal data class AddAddressRequest(
    val address: AddressDetailsResponse
)
