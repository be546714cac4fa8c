/*
 * Lets a dialog record whether the user has reviewed by writing that flag into the shared
 * FeedbackProvider.
 */
package com.selmevo.feature_feedback_impl

import androidx.lifecycle.ViewModel
import com.selmevo.feature_feedback.FeedbackProvider

class FeedbackDialogViewModel(
    private val feedbackProvider: FeedbackProvider
) : ViewModel() {

    fun setIsReviewedValue(isReviewed: Boolean) {
        feedbackProvider.setIsReviewedValue(isReviewed)
    }
}
