/*
 * Forwards each upstream value as a non-null Boolean, with null becoming false; a non-Boolean
 * value fails the cast and throws.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceBooleanCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val value = value as Boolean? ?: false
        downstream.emit(value)
    }
}
