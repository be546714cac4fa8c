/*
 * Exposes a string flow as an Int? flow, decoding each element through PreferencesValueCollector4.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class PreferencesValueFlow4(
    private val source: Flow<String?>,
) : Flow<Int?> {
    override suspend fun collect(collector: FlowCollector<Int?>) {
        // Each call to collect starts a fresh collection of source.
        source.collect(PreferencesValueCollector4<Int>(collector))
    }
}
