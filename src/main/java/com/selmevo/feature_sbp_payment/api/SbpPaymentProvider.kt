/*
 * Entry point other features call to open SBP bank selection for a payment URL.
 */
package com.selmevo.feature_sbp_payment.api

import com.selmevo.core_order.models.CoreOrder

interface SbpPaymentProvider {
	fun openBankSelectDialog(paymentUrl: String, order: CoreOrder? = null)
}
