package com.selmevo.feature_user_impl.entities

/**
 * Результат проверки данных на корректность
 */
sealed class CheckDataResult {
    /**
     * The error is returned, not thrown. Callers branch on the result type.
     */
    data class Error(val error: Throwable) : CheckDataResult()
    object Success : CheckDataResult()
}
