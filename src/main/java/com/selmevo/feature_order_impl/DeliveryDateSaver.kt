package com.selmevo.feature_order_impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate

/**
 * Saves the delivery date to the order provider and checks the order
 * Runs on the IO dispatcher
 */
internal class DeliveryDateSaver(
    private val viewModel: OrderingViewModelImpl,
    private val date: LocalDate,
) {
    suspend fun saveDeliveryDate() {
        withContext(Dispatchers.IO) {
            viewModel.orderProvider.setDeliveryDate(date)
            // checkOrder runs after setDeliveryDate, so the check sees the new date. Both run on
            // the IO dispatcher.
            viewModel.orderProvider.checkOrder()
        }
    }
}
