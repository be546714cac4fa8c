/*
 * A sealed hierarchy of outcomes for creating an order, so a `when` over it can cover every
 * subtype without an else branch.
 */
package com.selmevo.core_order.models

import com.selmevo.core_order.exception.OrderException

sealed class OrderCreateResult {
    object Initial : OrderCreateResult()
    data class OrderCreated(val order: CoreOrder) : OrderCreateResult()
    /**
     * The order defaults to null, so this state can be reported before any order exists.
     */
    data class Processing(val order: CoreOrder? = null) : OrderCreateResult()
    data class OrderCreationError(
        val error: OrderException,
        val order: CoreOrder? = null,
    ) : OrderCreateResult()

    data class RequestOnlinePayment(
        val orderNumber: String,
        val orderGuid: String,
        val paymentUrl: String
    ) : OrderCreateResult()

    data class RequestSbpPayment(val order: CoreOrder, val paymentUrl: String? = null) :
        OrderCreateResult()
}
