/*
 * Lists the states an SBP payment can report, as serializable enum constants matched by their
 * names.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import kotlinx.serialization.Serializable

@Serializable
internal enum class SbpPaymentStateEnum {
    CREATED,
    DEPOSITED,
    APPROVED,
    DECLINED,
    REVERSED,
    REFUNDED,
}
