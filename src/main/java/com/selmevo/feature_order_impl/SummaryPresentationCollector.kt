package com.selmevo.feature_order_impl

import com.selmevo.core.data.DataState
import com.selmevo.core_order.models.OrderSummary
import com.selmevo.feature_order.models.order.OrderingAdapterPresentation

import kotlinx.coroutines.flow.FlowCollector

internal class SummaryPresentationCollector<T>(
    private val collector: FlowCollector<OrderingAdapterPresentation>,
    private val viewModel: OrderingViewModelImpl
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Unchecked cast: every value must be a DataState, or emit throws ClassCastException. A
        // state that yields no summary item emits nothing.
        with(viewModel) { (value as DataState<OrderSummary>).toSummaryPresentation() }?.let { collector.emit(it) }
    }
}
