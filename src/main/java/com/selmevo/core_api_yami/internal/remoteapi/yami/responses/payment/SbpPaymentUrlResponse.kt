/*
 * Holds the SBP payment link reply, reading the JSON keys link, id and order_number into nullable
 * fields that default to null when missing.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class SbpPaymentUrlResponse(
  @SerialName("link")
  val url: String? = null,
  @SerialName("id")
  val id: String? = null,
  @SerialName("order_number")
  val orderNumber: String? = null
)
