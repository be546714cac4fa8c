/*
 * Serializable status text that defaults to null when the field is missing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status

import kotlinx.serialization.Serializable

@Serializable
internal data class StatusResponse(
    val status: String? = null
) {
    companion object
}
