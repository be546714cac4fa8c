package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.product.StopList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Re-emits each upstream state's existing data, skipping states without data, with no type check.
 */
internal class OrderFeatureMapFlow(
    private val upstream: Flow<DataState<*>>,
) : Flow<StopList> {
    override suspend fun collect(collector: FlowCollector<StopList>) {
        upstream.collect(OrderFeatureMapCollector(collector))
    }
}
