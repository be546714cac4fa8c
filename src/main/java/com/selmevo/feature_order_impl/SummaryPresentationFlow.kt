/*
 * Adapts a flow of untyped values into adapter presentations. Collecting it subscribes to the
 * source and routes each value through a SummaryPresentationCollector, which may skip some values.
 */
package com.selmevo.feature_order_impl

import com.selmevo.feature_order.models.order.OrderingAdapterPresentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SummaryPresentationFlow(
    private val sourceFlow: Flow<Any?>,
    private val viewModel: OrderingViewModelImpl
) : Flow<OrderingAdapterPresentation> {
    override suspend fun collect(collector: FlowCollector<OrderingAdapterPresentation>) {
        sourceFlow.collect(SummaryPresentationCollector(collector, viewModel))
    }

}
