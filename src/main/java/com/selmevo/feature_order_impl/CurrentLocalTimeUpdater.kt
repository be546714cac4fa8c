package com.selmevo.feature_order_impl

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asFlow
import kotlinx.datetime.Clock

/**
 * Updates the current local time flow every 30 seconds
 * Runs indefinitely, setting the current time at regular intervals
 */
internal class CurrentLocalTimeUpdater(
    private val viewModel: OrderingViewModelImpl,
) {
    suspend fun updateLocalTime() {
        (0..Int.MAX_VALUE).asFlow().collect {
            // The delay comes before each update, so the first tick lands 30 seconds after start.
            // Only cancellation ends the loop in practice.
            delay(30_000L)
            viewModel.currentLocalTimeFlow.value = Clock.System.now()
        }
    }
}
