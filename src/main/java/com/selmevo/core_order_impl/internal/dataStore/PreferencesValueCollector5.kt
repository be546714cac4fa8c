/*
 * Parses each incoming string as a JSON integer and forwards the result downstream.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

public class PreferencesValueCollector5<T>(
    private val collector: FlowCollector<Int?>,
) : FlowCollector<String?> {
    // Values that cannot be decoded are emitted as null.
    override suspend fun emit(value: String?) {
        // A null string is forwarded as null without parsing, while the text "7" is emitted as 7.
        collector.emit(value =value?.let{try {Json.decodeFromString<Int>(it)}catch(_:Exception){null}})
    }
}
