package com.selmevo.core_order

/**
 * An order's state as the screens show it; the values are those of OrderStatusPresentationType.
 */
enum class OrderStatus {
    UNCONFIRMED,
    AWAITING_PAYMENT,
    ACCEPTED,
    COOKING,
    WAITING,
    ON_WAY,
    CLOSED,
    CANCELLED
}
