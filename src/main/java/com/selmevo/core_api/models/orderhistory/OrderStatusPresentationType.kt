/*
 * Lists the order statuses shown in order history and turns a raw status string into one of them.
 */
package com.selmevo.core_api.models.orderhistory

enum class OrderStatusPresentationType {
    UNCONFIRMED,     // Не подтверждён
    AWAITING_PAYMENT,// Ожидает оплаты
    ACCEPTED,        // Принят
    COOKING,         // Готовится
    WAITING,         // Ожидает
    ON_WAY,          // В пути
    CANCELLED,       // Отменён
    CLOSED;          // Закрыт

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or an unknown name such as "accepted"
         * gives UNCONFIRMED.
         */
        fun getByName(name: String?): OrderStatusPresentationType = try {
            if (name == null) UNCONFIRMED else valueOf(name)
        } catch (e: Exception) {
            e.printStackTrace()
            UNCONFIRMED
        }
    }
}
