/*
 * Holds an SBP payment URL together with its id and order number.
 */
package com.selmevo.core_api.models.payments

data class SbpPaymentLink(
    val paymentUrl: String,
    val id: String,
    val orderNumber: String
)
