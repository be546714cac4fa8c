/*
 * Server-side error carrying a message and an optional errorType string.
 */
package com.selmevo.core_api.exceptions

data class CustomServerException(override val message: String?, val errorType: String = "") :
    Throwable()
