/*
 * Copies every connectivity status that an upstream flow emits into the view model's connectivity
 * state, so the latest status replaces the one before it.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.extensions.ConnectivityObserver
import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityStateCollector(
    private val viewModel: CartViewModelImpl
) : FlowCollector<ConnectivityObserver.Status> {

    override suspend fun emit(value: ConnectivityObserver.Status) {
        viewModel._connectivityStateFlow.value = value
    }
}
