/*
 * Passes feedback file uploads and submissions straight to ApiProvider, and keeps a reviewed flag
 * in a state flow that starts as true. setIsReviewedValue writes the flag, and feedbackFlow
 * exposes it read-only.
 */
package com.selmevo.feature_feedback_impl

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.feedback.FeedbackUploaded
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_feedback.FeedbackProvider
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class FeedbackProviderImpl(
    private val api: ApiProvider
) : FeedbackProvider {

    private val _feedbackFlow = MutableStateFlow(true)

    override val feedbackFlow : Flow<Boolean> = _feedbackFlow

    override suspend fun sendFeedbackFile(file: File, fileType: String): Result<FeedbackUploaded> =
        api.uploadPhoto(file, fileType)

    override suspend fun sendFeedback(
        orderGuid: String,
        imageUrls: List<String>,
        comment: String,
        rating: Int
    ): Result<Unit> = api.sendFeedback(orderGuid, imageUrls, comment, rating)

    override fun setIsReviewedValue(isReviewed: Boolean) {
        // StateFlow skips values equal to the current one, so writing the same flag again emits
        // nothing to collectors.
        _feedbackFlow.value = isReviewed
    }

}
