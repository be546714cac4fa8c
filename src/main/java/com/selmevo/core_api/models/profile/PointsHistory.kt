/*
 * Immutable data record for one points operation: only the date may be null, and all other fields
 * are required.
 */
package com.selmevo.core_api.models.profile

import kotlinx.datetime.LocalDateTime

data class PointsHistory(
    val date: LocalDateTime?,
    val description: String,
    val name: String,
    val operationGuid: String,
    val orderGuid: String,
    val sum: Double
)
