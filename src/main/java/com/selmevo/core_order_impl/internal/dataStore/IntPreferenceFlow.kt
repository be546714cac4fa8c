/*
 * Exposes a raw upstream flow as a flow of Int by wrapping each downstream collector in
 * IntPreferenceCollector.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class IntPreferenceFlow(
    private val source: Flow<Any?>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        source.collect(IntPreferenceCollector(collector))
    }
}
