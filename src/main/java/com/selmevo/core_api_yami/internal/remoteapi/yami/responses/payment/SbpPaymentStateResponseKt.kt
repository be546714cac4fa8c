/*
 * Maps a decoded SBP status onto the domain state: DEPOSITED becomes Accepted, CREATED or APPROVED
 * becomes Processing, and any other value, including a null status, becomes Rejected.
 */
@file:JvmName("SbpPaymentStateResponseKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import com.selmevo.core_api.models.payments.SbpPaymentState

internal fun SbpPaymentStateResponse.toDomain(): SbpPaymentState {
  return when (state) {
    SbpPaymentStateEnum.DEPOSITED -> SbpPaymentState.Accepted
    SbpPaymentStateEnum.CREATED, SbpPaymentStateEnum.APPROVED -> SbpPaymentState.Processing
    else -> SbpPaymentState.Rejected
  }
}
