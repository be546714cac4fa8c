/*
 * Holds one decoded points-history record, with three snake_case JSON keys mapped to camelCase
 * properties through SerialName.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.points

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the JSON still decode.
 */
@Serializable
data class PointsHistoryResponse(
    @SerialName("created_at")
    val createdAt: String? = null,
    val description: String? = null,
    val name: String? = null,
    @SerialName("operation_guid")
    val operationGuid: String? = null,
    @SerialName("order_guid")
    val orderGuid: String? = null,
    val sum: Double? = null
)
