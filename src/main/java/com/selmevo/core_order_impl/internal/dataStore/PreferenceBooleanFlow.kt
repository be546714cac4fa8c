/*
 * Presents a raw upstream flow as non-null Booleans by wrapping each downstream collector in
 * PreferenceBooleanCollector.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PreferenceBooleanFlow(
    private val source: Flow<Any?>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(PreferenceBooleanCollector(collector))
    }
}
