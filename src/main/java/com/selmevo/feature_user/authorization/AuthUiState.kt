/*
 * Screen states for authorization; Error wraps an AuthState, so failure details come from that
 * hierarchy.
 */
package com.selmevo.feature_user.authorization

sealed class AuthUiState {

    data object Loading : AuthUiState()

    /**
     * Базовое состояние "нет ошибки".
     */
    data class Idle(val isShowCaptcha: Boolean? = false) : AuthUiState()
    data object Success : AuthUiState()

    data class Error(val authState: AuthState) : AuthUiState()
    /**
     * Carries only the button enablement flag, not the entered text.
     */
    data class OnTextChanged(
            val isButtonEnabled: Boolean
    ) : AuthUiState()
}
