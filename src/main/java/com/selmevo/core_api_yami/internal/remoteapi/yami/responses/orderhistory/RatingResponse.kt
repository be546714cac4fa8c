/*
 * Holds one integer service rating decoded with kotlinx.serialization.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.Serializable

@Serializable
data class RatingResponse(
    val service: Int
)
