/*
 * Adapts a raw upstream flow into nullable Booleans by routing each collection through
 * EncodedBooleanPreferenceCollector.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EncodedBooleanPreferenceFlow(
    private val source: Flow<Any?>
) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        source.collect(EncodedBooleanPreferenceCollector(collector))
    }
}
