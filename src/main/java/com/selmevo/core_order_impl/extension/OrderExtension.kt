/*
 * Picks the payment type whose guid matches, else the one with the highest sort value.
 */
package com.selmevo.core_order_impl.extension

import com.selmevo.core_api.models.payments.PaymentType

fun List<PaymentType>.getCurrentPaymentType(paymentGuid: String?): PaymentType {
    // Throws if the list is empty, because last() needs an element.
    val typeList = this.sortedBy { it.sort }
    return typeList.firstOrNull {
        it.guid == paymentGuid
    } ?: typeList.last()
}
