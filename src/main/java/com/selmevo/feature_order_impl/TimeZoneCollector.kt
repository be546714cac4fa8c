package com.selmevo.feature_order_impl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.datetime.TimeZone

/**
 * FlowCollector for time zone updates
 * Sets the time zone flow and notifies the saved city info provider
 */
internal class TimeZoneCollector(
    private val viewModel: OrderingViewModelImpl,
) : FlowCollector<TimeZone?> {
    override suspend fun emit(value: TimeZone?) {
        // The flow is updated before the provider is notified. A null time zone reaches only the
        // flow; the provider keeps its zone.
        viewModel._timeZoneFlow.value = value
        if (value != null) viewModel.savedCityInfoProvider.setCurrentTimeZone(value)
    }
}
