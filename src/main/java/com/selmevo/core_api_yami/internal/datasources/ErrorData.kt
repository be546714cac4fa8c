/*
 * Immutable value pairing a message string with an error string.
 */
package com.selmevo.core_api_yami.internal.datasources

internal data class ErrorData(
    val message: String,
    val error: String
)
