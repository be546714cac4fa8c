/*
 * Error for data that could not be parsed, carrying only a message.
 */
package com.selmevo.core_api.exceptions

data class CustomParseException(override val message: String?) : Throwable()
