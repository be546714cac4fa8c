package com.selmevo.feature_order_impl

import kotlinx.datetime.LocalTime

/**
 * Updates the delivery time in the order provider
 * Creates a LocalTime from hours and minutes and sets it as the delivery time
 * Then checks the order with the updated delivery time
 */
internal class DeliveryTimeUpdater(
    private val viewModel: OrderingViewModelImpl,
    private val hours: Int,
    private val minutes: Int,
) {
    suspend fun updateDeliveryTime() {
        // LocalTime throws when hours is outside 0..23 or minutes is outside 0..59, before the
        // provider is touched.
        val newTime = LocalTime(hours, minutes)
        viewModel.orderProvider.setDeliveryTime(newTime)
        viewModel.orderProvider.checkOrder()
    }
}
