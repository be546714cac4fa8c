/*
 * Describes one app entry decoded from JSON; every field is nullable and defaults to null.
 */
package com.selmevo.feature_sbp_payment_impl.internal.remote.responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys bankName and package_name fill name and packageName.
 */
@Serializable
data class AppInfoResponse(
    @SerialName("bankName")
    val name: String? = null,
    val schema: String? = null,
    val logoUrl: String? = null,
    @SerialName("package_name")
    val packageName: String? = null
)
