package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class EncodedStringPreferenceCollector(private val downstream: FlowCollector<String?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null passes through as null. A non-String value throws ClassCastException.
        val pref = value as String?
        // The value is stored as JSON; anything that fails to decode becomes null
        val decoded = pref?.let {
            try {
                // Needs quoted JSON: "\"abc\"" yields abc, while bare abc becomes null.
                Json.decodeFromString<String>(it)
            } catch (e: Exception) {
                null
            }
        }
        downstream.emit(decoded)
    }
}
