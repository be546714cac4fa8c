/*
 * Holds what the verification screen renders, starting from a loading button and an idle error.
 */
package com.drarilix.ozdigital.drarilix.presentation.codeverification

import com.selmevo.feature_user.authorization.AuthState

data class CodeVerificationUiState(
    val buttonState: CodeVerificationButtonState = CodeVerificationButtonState.Loading,
    val errorState: AuthState = AuthState.Idle
)
