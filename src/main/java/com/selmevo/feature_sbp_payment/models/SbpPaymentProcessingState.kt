/*
 * Two processing states for an SBP payment: initial or payment redirected.
 */
package com.selmevo.feature_sbp_payment.models

sealed class SbpPaymentProcessingState {
	object Initial : SbpPaymentProcessingState()
	object PaymentRedirected : SbpPaymentProcessingState()
}
