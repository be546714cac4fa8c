/*
 * Decoded rating holding one optional service score, null when absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import kotlinx.serialization.Serializable

@Serializable
internal data class Rating(
    val service: Int? = null
)
