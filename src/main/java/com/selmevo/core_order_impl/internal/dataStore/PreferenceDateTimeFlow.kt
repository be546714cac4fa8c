/*
 * Turns a raw upstream flow into nullable LocalDateTime values by wrapping each collector in
 * PreferenceDateTimeCollector, which parses the stored strings.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDateTime

internal class PreferenceDateTimeFlow(
    private val source: Flow<Any?>
) : Flow<LocalDateTime?> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime?>) {
        source.collect(PreferenceDateTimeCollector(collector))
    }
}
