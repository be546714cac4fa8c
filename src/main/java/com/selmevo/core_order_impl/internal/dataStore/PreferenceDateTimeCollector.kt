/*
 * Parses each upstream string into a LocalDateTime and forwards it, forwarding null for null or
 * unparseable input.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDateTime

internal class PreferenceDateTimeCollector(private val downstream: FlowCollector<LocalDateTime?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-string values throw here, since the catch below covers only IllegalArgumentException
        // from parsing.
        val pref = value as String?
        // Unparseable dates become null
        val decoded = pref?.let {
            try {
                LocalDateTime.parse(it)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
        downstream.emit(decoded)
    }
}
