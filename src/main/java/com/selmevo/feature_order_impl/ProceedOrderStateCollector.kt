package com.selmevo.feature_order_impl

import com.selmevo.core_order.models.OrderCreateResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for order create results
 * Passes every emitted result to the view model's order state handling
 */
internal class ProceedOrderStateCollector(
    private val viewModel: OrderingViewModelImpl,
) : FlowCollector<OrderCreateResult> {
    override suspend fun emit(value: OrderCreateResult) {
        // Every result is forwarded without filtering, so repeated equal results are each handled
        // again.
        viewModel.proceedOrderState(value)
    }
}
