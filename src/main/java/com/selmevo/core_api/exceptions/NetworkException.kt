/*
 * Singleton marker for a network failure, with no message of its own.
 */
package com.selmevo.core_api.exceptions

object NetworkException : Throwable()
