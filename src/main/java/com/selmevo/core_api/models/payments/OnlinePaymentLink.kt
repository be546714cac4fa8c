/*
 * Wraps a single URL used for paying online.
 */
package com.selmevo.core_api.models.payments

data class OnlinePaymentLink(
    val paymentUrl: String
)
