/*
 * Decodes each upstream value as JSON into a nullable Boolean and forwards it; null or undecodable
 * input becomes null, so the text "true" gives true and "yes" gives null.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class EncodedBooleanPreferenceCollector(private val downstream: FlowCollector<Boolean?>) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Non-string values throw here, because this cast sits outside the try below.
        val encoded = value as String?
        // The value is stored as JSON; anything that fails to decode becomes null
        val decoded =
            encoded?.let {
                try {
                    Json.decodeFromString<Boolean>(it)
                } catch (e: Exception) {
                    null
                }
            }
        downstream.emit(decoded)
    }
}
