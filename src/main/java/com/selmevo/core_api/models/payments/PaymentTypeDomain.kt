/*
 * Closed set of serializable payment methods, each a singleton object, so a when over them can
 * cover every case and kotlinx serialization can encode it.
 */
package com.selmevo.core_api.models.payments

import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentTypeDomain {
    @Serializable
    object Cash : PaymentTypeDomain()

    @Serializable
    object Terminal : PaymentTypeDomain()

    @Serializable
    object OnlinePayment : PaymentTypeDomain()

    @Serializable
    object SBPPayment : PaymentTypeDomain()

    @Serializable
    object Common : PaymentTypeDomain()
}
