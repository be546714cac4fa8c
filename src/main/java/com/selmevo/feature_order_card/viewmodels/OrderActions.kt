/*
 * One-off events the order card view model emits to its observers.
 */
package com.selmevo.feature_order_card.viewmodels

sealed class OrderActions {
    object EmptyReceiptUrl : OrderActions()
}
