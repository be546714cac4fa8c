package com.selmevo.core_api.models.feedback

/**
 * The url of a photo uploaded for a feedback.
 */
data class FeedbackUploaded(val url: String)
