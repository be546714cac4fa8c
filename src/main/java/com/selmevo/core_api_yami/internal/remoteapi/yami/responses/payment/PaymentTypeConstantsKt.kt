/*
 * Maps a raw payment-type GUID string to a PaymentTypeDomain by exact, case-sensitive comparison
 * with the PaymentTypeConstants values.
 */
@file:JvmName("PaymentTypeConstantsKt")

package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import com.selmevo.core_api.models.payments.PaymentTypeDomain

/**
 * Any unmatched string falls through to Common, including OTHER's "0" and a GUID in different
 * letter case.
 */
fun String.toPaymentTypeDomain(): PaymentTypeDomain =
    when(this){
        PaymentTypeConstants.CARD_ONLINE.guid -> PaymentTypeDomain.OnlinePayment
        PaymentTypeConstants.SBP.guid -> PaymentTypeDomain.SBPPayment
        PaymentTypeConstants.CASH.guid -> PaymentTypeDomain.Cash
        PaymentTypeConstants.TERMINAL.guid -> PaymentTypeDomain.Terminal
        else -> PaymentTypeDomain.Common
    }
