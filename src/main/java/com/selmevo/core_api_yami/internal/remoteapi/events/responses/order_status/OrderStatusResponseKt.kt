@file:JvmName("OrderStatusResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status

import com.selmevo.core_api.models.ordercard.order_status.StatusType

/**
 * Convert the current orderStatus (`OrderStatusResponse`) to domain `StatusType` model.
 *
 * @receiver OrderStatusResponse
 * @return StatusType
 */
internal fun OrderStatusResponse.toDomain(): StatusType =
    StatusType.getByName(this.status)
