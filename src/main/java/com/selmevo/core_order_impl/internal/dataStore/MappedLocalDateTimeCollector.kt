package com.selmevo.core_order_impl.internal.dataStore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDateTime

internal class MappedLocalDateTimeCollector(private val downstream: FlowCollector<LocalDateTime>) :
    FlowCollector<LocalDateTime?> {
    override suspend fun emit(value: LocalDateTime?) {
        // Only saved date-times are passed on; a missing one is skipped
        if (value != null) downstream.emit(value)
    }
}
