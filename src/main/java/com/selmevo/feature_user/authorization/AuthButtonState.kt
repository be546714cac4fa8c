/*
 * Three exclusive states for an authorization button: disabled, enabled or loading.
 */
package com.selmevo.feature_user.authorization

sealed class AuthButtonState {

    data object Disabled: AuthButtonState()
    data object Enabled: AuthButtonState()
    data object Loading: AuthButtonState()

}
