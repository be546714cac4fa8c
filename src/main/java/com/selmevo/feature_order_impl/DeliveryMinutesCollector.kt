package com.selmevo.feature_order_impl

import com.selmevo.feature_delivery_map.model.DeliveryTimeState

import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for delivery time state changes
 * Updates delivery minutes count flow when valid zone time is available
 */
internal class DeliveryMinutesCollector(
    private val viewModel: OrderingViewModelImpl,
) : FlowCollector<DeliveryTimeState> {
    /**
     * Any state other than ValidZone sets the minutes to null, so a previous zone's time is not
     * kept.
     */
    override suspend fun emit(value: DeliveryTimeState) {
        when (value) {
            is DeliveryTimeState.ValidZone -> viewModel._deliveryMinutesCountFlow.value = value.deliveryTime
            else -> viewModel._deliveryMinutesCountFlow.value = null
        }
    }
}
