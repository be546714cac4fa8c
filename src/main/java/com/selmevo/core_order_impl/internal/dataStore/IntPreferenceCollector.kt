package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json

internal class IntPreferenceCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The value is stored as JSON; a missing or undecodable value becomes 0
        val decoded = (value as String?)?.let {
            try {
                Json.decodeFromString<Int>(it)
            } catch (e: Exception) {
                null
            }
        } ?: 0
        downstream.emit(decoded)
    }
}
