/*
 * Authorization result states: idle, incorrect input with an optional reason resource id, or an
 * error.
 */
package com.selmevo.feature_user.authorization

sealed class AuthState {

    data object Idle : AuthState()

    /**
     * По каким параметрам определяется некорректность данных?
     */
    data class IncorrectAuthState(val reasonResId: Int?)
        : AuthState()

    /**
     * Carries the raw message text, which may be null.
     */
    data class ErrorAuthState(val errorMessage: String?)
        : AuthState()
}
