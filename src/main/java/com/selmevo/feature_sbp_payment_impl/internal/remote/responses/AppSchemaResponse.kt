/*
 * Carries an optional bank name and logo URL, both defaulting to null.
 */
package com.selmevo.feature_sbp_payment_impl.internal.remote.responses

data class AppSchemaResponse(
    val bankName: String? = null,
    val logoUrl: String? = null
)
