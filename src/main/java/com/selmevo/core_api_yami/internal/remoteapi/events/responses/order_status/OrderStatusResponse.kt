package com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status

import kotlinx.serialization.Serializable

@Serializable
internal data class OrderStatusResponse(
    val status: String? = null
) {
    companion object
}
