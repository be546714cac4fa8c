package com.drarilix.ozdigital.drarilix.presentation.codeverification

/**
 * Enabled and Loading carry no data, and Timeout carries the seconds left for the countdown.
 */
sealed class CodeVerificationButtonState {
    data object Enabled: CodeVerificationButtonState()
    data object Loading: CodeVerificationButtonState()
    data class Timeout(val secondsLeft: Int) : CodeVerificationButtonState()
}
