/*
 * Decoded stop-list payload with an optional list of product strings that defaults to null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product

import kotlinx.serialization.Serializable

@Serializable
internal data class StopListProductResponse(
    val products: List<String>? = null,
)
