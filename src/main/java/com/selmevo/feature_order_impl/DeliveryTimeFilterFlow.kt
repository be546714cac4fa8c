package com.selmevo.feature_order_impl

import com.selmevo.feature_delivery_map.model.DeliveryTimeState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow that filters out Loading states from an upstream Flow
 * Only emits non-Loading states
 */
internal class DeliveryTimeFilterFlow(
    private val upstream: Flow<DeliveryTimeState>,
) : Flow<DeliveryTimeState> {
    /**
     * Loading values are dropped, so downstream keeps its last value while loading. Every other
     * state passes through unchanged.
     */
    override suspend fun collect(collector: FlowCollector<DeliveryTimeState>) =
        upstream.collect { value ->
            when (value) {
                is DeliveryTimeState.Loading -> {}
                else -> collector.emit(value)
            }
        }
}
