/*
 * Holds the states a loading button can show, and maps a DataState onto one of them.
 */
package com.selmevo.core.ui.views.loading_button

import com.selmevo.core.data.DataState

/**
 * State to feed the LoadingButton
 */
sealed class LoadingButtonState {
    object Hide : LoadingButtonState()
    object Loading : LoadingButtonState()
    object Valid : LoadingButtonState()
    data class Error(val errorText: String? = null) : LoadingButtonState()
}

/**
 * Converts a DataState to loading button state
 */
fun <T> DataState<out T>.toLoadingButtonState(validThenError: Boolean): LoadingButtonState {
    // Loading and Success map directly. Any other state gives Valid when validThenError is true,
    // and otherwise an Error with no text.
    return when (this) {
        is DataState.Loading -> LoadingButtonState.Loading
        is DataState.Success -> LoadingButtonState.Valid
        else -> if (validThenError) LoadingButtonState.Valid else LoadingButtonState.Error()
    }
}
