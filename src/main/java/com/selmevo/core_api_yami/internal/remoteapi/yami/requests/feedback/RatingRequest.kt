/*
 * Serializable request body holding a single integer field named service.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.feedback

import kotlinx.serialization.Serializable

@Serializable
internal data class RatingRequest(
    val service: Int
)
