/*
 * Holds a decoded stop list: product GUIDs from the "products" key and an optional hidden entry.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class StopListResponse(

    @SerialName("products")
    val productGuids: List<String>? = null,

    val hidden: StopListProductResponse? = null,
)
