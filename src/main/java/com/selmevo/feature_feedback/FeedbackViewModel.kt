/*
 * Abstract feedback screen state: flows expose the image list, button state, comment text, rating
 * and errors, while abstract actions take camera, gallery and deletion input, comment and rating
 * edits, and sending.
 */
package com.selmevo.feature_feedback

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import kotlinx.coroutines.flow.Flow

abstract class FeedbackViewModel : ViewModel() {

    abstract val feedbackAdapterFlow: Flow<List<FeedbackItemPresentation>>
    abstract val buttonStateFlow: Flow<LoadingButtonState>
    abstract val feedbackFlow: Flow<String>
    abstract val ratingFlow: Flow<Int>
    /**
     * Emits ErrorFeedbackException values, including the Initial case.
     */
    abstract val errorFlow: Flow<ErrorFeedbackException>

    abstract fun openCamera()
    abstract fun updateFeedbackValue(feedback: String)
    abstract fun updateRatingValue(rating: Int)
    abstract fun setRatingButtonState(isValid: Boolean)
    abstract fun getImageFromGallery(uri: Uri)
    abstract fun sendFeedback(orderGuid: String, comment: String)
    /**
     * Errors are pushed here and reset through clearErrorState.
     */
    abstract fun setErrorState(exception: ErrorFeedbackException)
    abstract fun clearErrorState()
    abstract fun deleteImage(uri: Uri)

}
