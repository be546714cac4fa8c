/*
 * Holds an address sent in an order request and serialized with kotlinx.serialization, where every
 * field is optional and defaults to null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Two properties use different wire names: block is encoded as korpus and coordinates as coords, a
 * list whose entries may be null.
 */
@Serializable
internal data class OrderAddressRequest(
    val apartment: String? = null,
    val city: String? = null,
    val street: String? = null,
    val house: String? = null,
    @SerialName(value = "korpus") val block: String? = null,
    val floor: String? = null,
    val entrance: String? = null,
    val doorphone: String? = null,
    val comment: String? = null,
    @SerialName(value = "coords") val coordinates: List<Double?>? = null
)
