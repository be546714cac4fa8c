/*
 * Forwards each upstream value as a non-null String, with null becoming an empty string; a
 * non-string value throws on the cast.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceStringCollector(private val downstream: FlowCollector<String>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val value = value as String? ?: ""
        downstream.emit(value)
    }
}
