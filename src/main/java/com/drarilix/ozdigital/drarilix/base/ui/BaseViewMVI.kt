/*
 * Base for Compose screens. ViewContent fetches the view model, stores it and renders Content with
 * its state collected as Compose State. postUiEvent and UiEffect read that stored view model, so
 * they work only after ViewContent has run.
 */
package com.drarilix.ozdigital.drarilix.base.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

abstract class BaseViewMVI<UiState: BaseUiState, UiEvent : BaseUiEvent, UiEffect : BaseUiEffect> {

    @Transient
    internal var _viewModel: BaseViewModel<UiState, UiEvent, UiEffect>? = null

    /**
     * Throws until ViewContent has stored a view model, so calls before the first composition
     * fail.
     */
    internal val viewModel: BaseViewModel<UiState, UiEvent, UiEffect>
        get() = _viewModel ?: throw IllegalStateException("ViewModel is not initialized yet")

    @Composable
    internal fun ViewContent() {
        _viewModel = getViewModel()
        Content(viewModel.uiState.collectAsState())
    }

    protected fun postUiEvent(uiAction: UiEvent) {
        viewModel.postUiEvent(uiAction)
    }

    @Composable
    fun UiEffect(
        lifeCycleState: Lifecycle.State = Lifecycle.State.STARTED,
        collector: (UiEffect) -> Unit
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the effect flow, so collection restarts only when that flow instance changes,
        // and it is cancelled below lifeCycleState.
        LaunchedEffect(viewModel.uiEffect) {
            lifecycleOwner.repeatOnLifecycle(lifeCycleState) {
                viewModel.uiEffect.collect(collector)
            }
        }
    }

    @Composable
    abstract fun Content(
        state: State<UiState>
    )

    @Composable
    abstract fun getViewModel(): BaseViewModel<UiState, UiEvent, UiEffect>
}
