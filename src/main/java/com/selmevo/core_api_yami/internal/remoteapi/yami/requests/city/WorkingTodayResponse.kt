/*
 * Serializable payload with three optional strings, from, night and to, each null when absent from
 * the input.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.city

import kotlinx.serialization.Serializable

@Serializable
internal data class WorkingTodayResponse(
    val from: String? = null,
    val night: String? = null,
    val to: String? = null
)
