/*
 * Top-level JSON body whose optional dictionary list holds AppInfoResponse entries.
 */
package com.selmevo.feature_sbp_payment_impl.internal.remote.responses

import kotlinx.serialization.Serializable

@Serializable
data class NspkResponse(
    val dictionary: List<AppInfoResponse>? = null
)
