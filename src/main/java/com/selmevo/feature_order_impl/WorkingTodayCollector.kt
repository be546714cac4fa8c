package com.selmevo.feature_order_impl

import com.selmevo.core_api.models.geo.TimeInterval

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for working today time interval changes
 * Updates the working today flow when new values are emitted
 */
internal class WorkingTodayCollector(
    private val viewModel: OrderingViewModelImpl,
) : FlowCollector<TimeInterval?> {
    override suspend fun emit(value: TimeInterval?) {
        // Null is stored as is, which clears the interval instead of keeping the last known one.
        viewModel._workingTodayFlow.value = value
    }
}
