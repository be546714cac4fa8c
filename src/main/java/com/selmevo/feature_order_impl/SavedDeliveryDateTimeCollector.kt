package com.selmevo.feature_order_impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.LocalDateTime

/**
 * FlowCollector for saved delivery date time changes
 * Updates the saved delivery date time flow when new values are emitted
 */
internal class SavedDeliveryDateTimeCollector(
    private val viewModel: OrderingViewModelImpl,
) : FlowCollector<LocalDateTime?> {
    override suspend fun emit(value: LocalDateTime?) {
        // Null is forwarded as is, which clears the saved date time instead of keeping the
        // previous one.
        viewModel._savedDeliveryDateTimeFlow.value = value
    }
}
