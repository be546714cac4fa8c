/*
 * Describes a payment type with a sort value and an optional image, serializable through
 * kotlinx.serialization.
 */
package com.selmevo.core_api.models.payments

import com.selmevo.core_api.models.image.Image
import kotlinx.serialization.Serializable

@Serializable
data class PaymentType(
    val guid: String, val title: String, val sort: Int, val image: Image?, val type: PaymentTypeDomain
)
