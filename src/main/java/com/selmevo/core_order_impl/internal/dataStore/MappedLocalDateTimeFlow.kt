/*
 * Wraps a flow of nullable LocalDateTime values so collectors receive LocalDateTime, routing each
 * collection through MappedLocalDateTimeCollector.
 */
package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDateTime

internal class MappedLocalDateTimeFlow(private val source: Flow<LocalDateTime?>) : Flow<LocalDateTime> {
    override suspend fun collect(collector: FlowCollector<LocalDateTime>) {
        source.collect(MappedLocalDateTimeCollector(collector))
    }
}
