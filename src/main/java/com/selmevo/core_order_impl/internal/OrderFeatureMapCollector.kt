package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import kotlinx.coroutines.flow.FlowCollector

internal class OrderFeatureMapCollector<T>(
    private val collector: FlowCollector<T>,
) : FlowCollector<DataState<*>> {
    override suspend fun emit(value: DataState<*>) {
        // The cast is unchecked, so a wrong-typed value fails only where it is used; states without data are skipped.
        val data = value.existingDataOrNull() ?: return
        collector.emit(data as T)
    }
}
