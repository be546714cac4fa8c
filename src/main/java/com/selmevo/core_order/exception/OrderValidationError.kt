/*
 * Models order validation outcomes as plain values that, unlike OrderException, cannot be thrown.
 */
package com.selmevo.core_order.exception

sealed class OrderValidationError {

    object IncorrectChangeValue : OrderValidationError()

    object DeliveryTime : OrderValidationError()

    object EmptyChangeValue : OrderValidationError()

}
