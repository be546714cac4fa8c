/*
 * Holds a payment image's active and in_active parts, each defaulting to a new instance when
 * absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentImage(
    val active: Active?=Active(),
    @SerialName("in_active")
    val inActive: InActive?=InActive()
)
