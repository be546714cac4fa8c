/*
 * Three singleton states an SBP payment can be in: processing, rejected or accepted.
 */
package com.selmevo.core_api.models.payments

sealed class SbpPaymentState {
    object Processing : SbpPaymentState()
    object Rejected : SbpPaymentState()
    object Accepted : SbpPaymentState()
}
