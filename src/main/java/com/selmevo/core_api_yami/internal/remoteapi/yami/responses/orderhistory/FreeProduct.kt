/*
 * Holds a free product entry from an order history response, decoded from JSON with
 * kotlinx.serialization.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so a missing key still decodes.
 */
@Serializable
data class FreeProduct(
    @SerialName("products_guid")
    val productsGuid: String? = null,
    @SerialName("title")
    val title: String? = null
)
