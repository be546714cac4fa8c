/*
 * Deserializes an SBP payment status reply, reading the JSON "status" key into state, which stays
 * null when the key is absent.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SbpPaymentStateResponse(
  @SerialName("status")
  val state: SbpPaymentStateEnum? = null
)
