/*
 * Groups three compile-time timeout constants; the write timeout is double the others.
 */
package com.selmevo.core_api_yami.internal.di

internal object NetworkConstants {
    const val CONNECT_TIMEOUT: Long = 30
    const val READ_TIMEOUT: Long = 30
    const val WRITE_TIMEOUT: Long = 60
}
