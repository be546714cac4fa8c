/*
 * Wraps a cart state flow as a flow of totals.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core_cart.api.CalculatedCartProduct
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class OrderFeatureTotalFlow(
    private val upstream: Flow<DataState<List<CalculatedCartProduct?>>>,
) : Flow<Double> {
    /**
     * Each collect subscribes to upstream again and sends every computed total to this collector.
     */
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(OrderFeatureTotalCollector(collector))
    }
}
