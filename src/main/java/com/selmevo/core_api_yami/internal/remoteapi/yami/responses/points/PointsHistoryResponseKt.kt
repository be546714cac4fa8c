/*
 * Maps each decoded points-history response to a domain PointsHistory, keeping the list order.
 */
@file:JvmName("PointsHistoryResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.points

import com.selmevo.core.extensions.toLocalDateTimeOrNull
import com.selmevo.core_api.models.profile.PointsHistory

fun List<PointsHistoryResponse>.toDomain(): List<PointsHistory> = map {
  // Null text fields become empty strings and a null sum becomes 0.0, so the five non-date
  // arguments are never null.
  PointsHistory(
    it.createdAt.toLocalDateTimeOrNull(),
    it.description ?: "",
    it.name ?: "",
    it.operationGuid ?: "",
    it.orderGuid ?: "",
    it.sum ?: 0.0
  )
}
