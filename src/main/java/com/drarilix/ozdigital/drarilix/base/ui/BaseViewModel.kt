/*
 * Base view model for a one-way UI loop: events posted through postUiEvent pass through a shared
 * flow that is collected from init and handed to the subclass's handleUiEvent. Subclasses publish
 * state through postUiState and one-off effects through postUiEffect. Its coroutines run in
 * viewModelScope's context plus a handler that routes uncaught exceptions to handleError. A Koin
 * scope lives as long as the view model and is closed in onCleared.
 */
package com.drarilix.ozdigital.drarilix.base.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope

abstract class BaseViewModel<UiState : BaseUiState, UiEvent : BaseUiEvent, UiEffect : BaseUiEffect>(
    initialUiState: UiState,
) : ViewModel(), KoinScopeComponent, CoroutineScope {

    final override val scope: Scope = createScope(this)

    private val _uiState = MutableStateFlow(initialUiState)
    val uiState = _uiState.asStateFlow()

    /**
     * With no replay, an event emitted while nothing collects is dropped, so delivery depends on
     * the collector launched in init.
     */
    private val _uiEvent = MutableSharedFlow<UiEvent>()
    private val uiEvent = _uiEvent.asSharedFlow()

    /**
     * Effects emitted while no UI collector is subscribed are lost, not queued.
     */
    private val _uiEffect = MutableSharedFlow<UiEffect>()
    internal val uiEffect = _uiEffect.asSharedFlow()

    init {
        subscribeOnUiEvents()
    }

    abstract fun handleUiEvent(uiEvent: UiEvent)

    // Uncaught coroutine exceptions are passed to handleError
    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext + object :
            AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // The HandledError returned by handleError is ignored here.
                handleError(exception)
            }
        }

    protected open fun handleError(error: Throwable): HandledError? {
        return null
    }

    internal fun postUiEvent(uiAction: UiEvent) {
        launch {
            _uiEvent.emit(uiAction)
        }
    }

    protected fun postUiState(uiState: UiState.() -> UiState) {
        // update may rerun the lambda if the state changes concurrently, so the transform should
        // have no side effects.
        _uiState.update { uiState(it) }
    }

    protected fun postUiEffect(uiEffect: UiEffect) {
        launch {
            _uiEffect.emit(uiEffect)
        }
    }

    private fun subscribeOnUiEvents() {
        launch {
            uiEvent.collect { handleUiEvent(it) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing the scope releases the Koin instances scoped to this view model.
        scope.close()
    }

    class HandledError(
        override val message: String,
        override val cause: Throwable? = null,
    ) : Throwable(message, cause)

    // Passes a failure to action as a HandledError, rethrowing cancellation
    protected fun <T> Result<T>.handleError(
        action: (HandledError) -> Unit,
    ) = this.apply {
        val throwable = this.exceptionOrNull() ?: return@apply

        /**
         * Rethrowing keeps coroutine cancellation propagating instead of reporting it as an error.
         */
        if (throwable is CancellationException) throw throwable

        /**
         * For example, an IOException with a null message becomes a HandledError with an empty
         * message and the IOException as its cause.
         */
        val handledError = throwable as? HandledError
            ?: HandledError(
                message = throwable.message.orEmpty(),
                cause = throwable,
            )

        action(handledError)
    }
}
