/*
 * Adapts a raw upstream flow into nullable Strings, wrapping every collector in
 * EncodedStringPreferenceCollector so values are JSON-decoded.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EncodedStringPreferenceFlow(
    private val source: Flow<Any?>
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(EncodedStringPreferenceCollector(collector))
    }
}
