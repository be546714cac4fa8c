/*
 * Presents a raw upstream flow as non-null Strings by wrapping each downstream collector in
 * PreferenceStringCollector.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceStringFlow(
    private val source: Flow<Any?>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(PreferenceStringCollector(collector))
    }
}
