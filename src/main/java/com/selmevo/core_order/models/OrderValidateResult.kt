/*
 * Holds the outcome of validating an order: either a ready request DTO or an error, never both.
 */
package com.selmevo.core_order.models

import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_order.exception.OrderException

sealed class OrderValidateResult {
    data class ValidRequest(val createOrderDto: CreateOrderDto) : OrderValidateResult()
    data class Error(val validationError: OrderException) : OrderValidateResult()
}
