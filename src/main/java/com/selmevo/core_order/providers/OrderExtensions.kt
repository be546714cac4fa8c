/*
 * Tests an order's status against a fixed set: isValid returns true only when orderStatus equals
 * one of the six listed StatusType values.
 */
package com.selmevo.core_order.providers

import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.ordercard.order_status.StatusType

fun isValid(order: Order): Boolean =
    listOf(
        StatusType.COOKING,
        StatusType.AWAITING_PAYMENT,
        StatusType.ACCEPTED,
        StatusType.ON_WAY,
        StatusType.UNCONFIRMED,
        StatusType.WAITING
    ).contains(order.orderStatus)
