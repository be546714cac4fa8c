/*
 * Maps order status strings to a fixed set of enum values, and maps those values onto presentation
 * statuses. Each constant carries its text in statusValue, which comes from the private top-level
 * constants of the same spelling. getByName parses a status name and falls back to UNCONFIRMED.
 * toPresentationStatusType narrows the enum for display and merges the two rejection states into
 * one.
 */
package com.selmevo.core_api.models.ordercard.order_status

import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType

/**
 * These are private string constants. The enum entries refer to them by full package path so they
 * are not confused with the same-named entries.
 */
private const val UNCONFIRMED = "UNCONFIRMED"
private const val AWAITING_PAYMENT = "AWAITING_PAYMENT"
private const val ACCEPTED = "ACCEPTED"
private const val COOKING = "COOKING"
private const val WAITING = "WAITING"
private const val ON_WAY = "ON_WAY"
private const val CLOSED = "CLOSED"
private const val REJECTED = "REJECTED"
private const val REFUSED = "REFUSED"

enum class StatusType (val statusValue: String) {
    UNCONFIRMED(com.selmevo.core_api.models.ordercard.order_status.UNCONFIRMED),
    AWAITING_PAYMENT(com.selmevo.core_api.models.ordercard.order_status.AWAITING_PAYMENT),
    ACCEPTED(com.selmevo.core_api.models.ordercard.order_status.ACCEPTED),
    COOKING(com.selmevo.core_api.models.ordercard.order_status.COOKING),
    WAITING(com.selmevo.core_api.models.ordercard.order_status.WAITING),
    ON_WAY(com.selmevo.core_api.models.ordercard.order_status.ON_WAY),
    CLOSED(com.selmevo.core_api.models.ordercard.order_status.CLOSED),
    REJECTED(com.selmevo.core_api.models.ordercard.order_status.REJECTED),
    REFUSED(com.selmevo.core_api.models.ordercard.order_status.REFUSED)
    ;

    companion object {
        /**
         * Null returns UNCONFIRMED. valueOf only matches an exact, case-sensitive entry name, so
         * "cooking" or an unknown value throws; the stack trace is printed and the result is also
         * UNCONFIRMED.
         */
        fun getByName(name: String?): StatusType {
            return try { if (name == null) UNCONFIRMED else valueOf(name) } catch (e: Exception) {
                e.printStackTrace()
                UNCONFIRMED
            }
        }

        fun StatusType.toPresentationStatusType(): OrderStatusPresentationType {
            return when (this) {
                StatusType.UNCONFIRMED -> OrderStatusPresentationType.UNCONFIRMED
                StatusType.AWAITING_PAYMENT -> OrderStatusPresentationType.AWAITING_PAYMENT
                StatusType.ACCEPTED -> OrderStatusPresentationType.ACCEPTED
                StatusType.COOKING -> OrderStatusPresentationType.COOKING
                StatusType.WAITING -> OrderStatusPresentationType.WAITING
                StatusType.ON_WAY -> OrderStatusPresentationType.ON_WAY
                StatusType.CLOSED -> OrderStatusPresentationType.CLOSED
                // REJECTED and REFUSED both map to CANCELLED, so the presentation side cannot tell
                // them apart.
                StatusType.REJECTED -> OrderStatusPresentationType.CANCELLED
                StatusType.REFUSED -> OrderStatusPresentationType.CANCELLED
            }
        }
    }

}
