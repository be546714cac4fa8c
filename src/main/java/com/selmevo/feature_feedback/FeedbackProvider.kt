/*
 * Contract for submitting order feedback and uploading attached files, each suspending and
 * returning a Result, plus a boolean flow and a reviewed-flag setter.
 */
package com.selmevo.feature_feedback

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.feedback.FeedbackUploaded
import java.io.File
import kotlinx.coroutines.flow.Flow

interface FeedbackProvider {

    val feedbackFlow: Flow<Boolean>

    suspend fun sendFeedback(
        orderGuid: String,
        imageUrls: List<String>,
        comment: String,
        rating: Int
    ): Result<Unit>

    /**
     * Uploads one file together with a type string.
     */
    suspend fun sendFeedbackFile(file: File, fileType: String): Result<FeedbackUploaded>

    fun setIsReviewedValue(isReviewed: Boolean)

}
