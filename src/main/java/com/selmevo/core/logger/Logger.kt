/*
 * Declares a logging contract with separate debug, error and exception entry points.
 */
package com.selmevo.core.logger

interface Logger {
    fun logDebug(message: String, vararg args: Any?)
    fun logError(message: String)
    fun logException(exception: Throwable)
}
