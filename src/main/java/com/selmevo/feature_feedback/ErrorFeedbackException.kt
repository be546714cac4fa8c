/*
 * Sealed set of feedback errors: three stateless singletons and three data classes carrying an
 * optional message, so a when over them can be exhaustive.
 */
package com.selmevo.feature_feedback

sealed class ErrorFeedbackException : Throwable() {
    object Initial : ErrorFeedbackException()
    object EmptyComment : ErrorFeedbackException()
    object FileLimited : ErrorFeedbackException()
    data class SendFile(override val message: String? = null) : ErrorFeedbackException()
    data class FileUnLoaded(override val message: String? = null) : ErrorFeedbackException()
    data class FileUnAttached(override val message: String? = null) : ErrorFeedbackException()
}
