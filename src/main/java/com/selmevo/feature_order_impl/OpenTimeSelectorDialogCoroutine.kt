/*
 * Pushes a chosen hour and minute into the ordering view model, running the update on the IO
 * dispatcher.
 */
package com.selmevo.feature_order_impl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenTimeSelectorDialogCoroutine(
    private val viewModel: OrderingViewModelImpl,
    private val hours: Int,
    private val minutes: Int
) {
    suspend fun execute() {
        withContext(Dispatchers.IO) {
            viewModel.updateSelectedTime(hours, minutes)
        }
    }
}
