/*
 * Optional from and to bounds, decoded as raw unparsed strings.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.products

import kotlinx.serialization.Serializable

@Serializable
data class Expiration(
    val from: String? = null,
    val to: String? = null
)
