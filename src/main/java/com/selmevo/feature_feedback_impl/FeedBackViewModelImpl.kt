/*
 * Backs a feedback form with a star rating, a comment and attached images, and sends the result
 * through FeedbackProvider. Images from the gallery or the camera go into fileList, which holds
 * the file and its MIME type, and into the adapter list shown on screen; deleteImage removes from
 * both. Sending first checks the rating and comment, then uploads each attached file in parallel
 * to collect URLs before the feedback call. All paths share one button state flow: Loading while
 * work runs, Valid when the form can act, and Error together with a value on errorFlow.
 */
package com.selmevo.feature_feedback_impl

import android.app.Application
import android.net.Uri
import android.os.Build
import androidx.lifecycle.viewModelScope
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.Result
import com.selmevo.core_chat.ReducePhotoProvider
import com.selmevo.core_chat.ReducePhotoResult
import com.selmevo.feature_feedback.ErrorFeedbackException
import com.selmevo.feature_feedback.FeedbackItemPresentation
import com.selmevo.feature_feedback.FeedbackNavigator
import com.selmevo.feature_feedback.FeedbackProvider
import com.selmevo.feature_feedback.FeedbackViewModel
import com.selmevo.feature_feedback.GalleryImageProvider
import com.selmevo.feature_feedback.ResultReview
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class FeedBackViewModelImpl(
    private val imageProvider: GalleryImageProvider,
    private val feedbackProvider: FeedbackProvider,
    private val messageProvider: InfoMessageProvider,
    private val app: Application,
    private val dialogProvider: DialogProvider,
    private val feedbackNavigator: FeedbackNavigator,
    private val reducePhotoProvider: ReducePhotoProvider,
) : FeedbackViewModel() {

    /**
     * Keyed by the image Uri, holding the file (if it could be read) and its optional MIME type;
     * attaching the same Uri again overwrites its entry here.
     */
    private val fileList = mutableMapOf<Uri, Pair<File?, String?>>()

    /**
     * Starts at Initial, which means no error; getImageFromGallery and clearErrorState reset it to
     * Initial.
     */
    private val _errorFlow =
        MutableStateFlow<ErrorFeedbackException>(ErrorFeedbackException.Initial)
    /**
     * Returns the same MutableStateFlow instance that the view model writes to.
     */
    override val errorFlow get() = _errorFlow

    private val _buttonStateFlow = MutableStateFlow<LoadingButtonState>(LoadingButtonState.Hide)
    override val buttonStateFlow get() = _buttonStateFlow

    /**
     * Starts at 0, so an unrated form counts as below 4 in sendFeedback and needs a comment.
     */
    private val _ratingFlow = MutableStateFlow(0)
    override val ratingFlow get() = _ratingFlow

    /**
     * Only updateFeedbackValue and clearData write this; sendFeedback uses its comment argument
     * instead.
     */
    private val _feedback = MutableStateFlow("")
    override val feedbackFlow get() = _feedback

    /**
     * Holds one Image item per attached Uri; its size drives the five-image limit.
     */
    private val _feedbackAdapterFlow =
        MutableStateFlow<List<FeedbackItemPresentation>>(emptyList())

    override val feedbackAdapterFlow: Flow<List<FeedbackItemPresentation>>
        get() = _feedbackAdapterFlow

    override fun getImageFromGallery(uri: Uri) {
        // Loading is shown while the provider reads the Uri. The Success path ends on Valid, and
        // the Error path ends on Error.
        _buttonStateFlow.value = LoadingButtonState.Loading
        _errorFlow.value = ErrorFeedbackException.Initial
        when (val result = imageProvider.getImageFromGallery(uri)) {
            is ResultReview.Success -> {
                fileList[result.uri] = Pair(result.file, result.mime)
                attachToPresentation(result.uri)
            }

            is ResultReview.Error -> setErrorState(
                ErrorFeedbackException.FileUnLoaded(
                    result.exception.message
                )
            )
        }

    }

    // At most five images can be attached
    private fun attachToPresentation(uri: Uri) {
        // Size 0 to 4 passes. At 4 items the new image becomes the fifth; at 5 items the sixth
        // gets FileLimited.
        if (_feedbackAdapterFlow.value.size <= 4) {
            addImageToPresentation(uri)
        } else {
            setErrorState(ErrorFeedbackException.FileLimited)
        }

    }


    override fun sendFeedback(orderGuid: String, comment: String) {
        val rating = _ratingFlow.value
        // For example, rating 3 with an empty comment stops with EmptyComment, and rating 4 with
        // an empty comment goes on.
        if (rating < 4) {
            if (comment.isNullOrEmpty())
                return setErrorState(ErrorFeedbackException.EmptyComment)
        }
        _buttonStateFlow.value = LoadingButtonState.Loading
        // Files are uploaded only when both the adapter list and fileList have entries; otherwise
        // the feedback goes out with an empty URL list.
        if (_feedbackAdapterFlow.value.isNotEmpty() && fileList.isNotEmpty()) {
            senFeedbackWithFiles(orderGuid, comment, rating)
        } else {
            sendFeedbackWithoutFiles(orderGuid, comment, rating)
        }
    }

    private fun sendFeedbackWithoutFiles(orderGuid: String, comment: String, rating: Int) {
        // The send runs on the IO dispatcher. The success lambda resets the form and closes the
        // dialog.
        viewModelScope.launch(Dispatchers.IO) {
            showResultMessage(
                feedbackProvider.sendFeedback(
                    orderGuid,
                    emptyList(),
                    comment,
                    rating
                )
            ) {
                clearData()
                dialogProvider.dismissDialog()
            }

        }
    }

    private fun senFeedbackWithFiles(orderGuid: String, comment: String, rating: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            // Starts one async upload per fileList entry and waits for all of them. An entry whose
            // file is null yields Result.Empty without any upload, and a null MIME is sent as an
            // empty string.
            val imageUrls = fileList.map {
                async {
                    it.value.first?.let { file -> feedbackProvider.sendFeedbackFile(file, it.value.second.orEmpty()) }
                        ?: Result.Empty
                }
            }.awaitAll()

            // A failed or unreadable upload sets the error state and stops before sending, so
            // urls has one item per file.
            val urls = imageUrls.map {
                // The return@launch calls work inside map because map is inline, so they leave the
                // whole coroutine.
                when (it) {
                    is Result.Success -> it.data.url
                    is Result.Error -> {
                        setErrorState(ErrorFeedbackException.SendFile(it.throwable.message))
                        return@launch
                    }
                    else -> {
                        setErrorState(ErrorFeedbackException.FileUnLoaded(null))
                        return@launch
                    }
                }
            }

            // urls is empty only when fileList had no entries while the map ran.
            if (urls.isEmpty()) return@launch

            showResultMessage(
                feedbackProvider.sendFeedback(
                    orderGuid,
                    urls,
                    comment,
                    rating
                )
            ) {
                clearData()
                dialogProvider.dismissDialog()
            }
        }
    }

    /**
     * Resets every form field and marks the review as done through setIsReviewedValue(true).
     */
    private fun clearData() {
        fileList.clear()
        _feedbackAdapterFlow.value = emptyList()
        _ratingFlow.value = 0
        _feedback.value = ""
        feedbackProvider.setIsReviewedValue(true)
    }

    private fun showResultMessage(result: Result<Unit>, exit: () -> Unit) {
        // The button returns to Valid whether the send succeeded or failed.
        _buttonStateFlow.value = LoadingButtonState.Valid
        // exit runs before the message and only on success, so the form is kept and the
        // dialog stays open when sending failed.
        if (result !is Result.Error) exit()
        // An error with no message falls back to label_error_feedback. Every non-Error result,
        // Empty included, shows the success message.
        when (result) {
            is Result.Error -> messageProvider.showInfoMessage(
                InfoMessage(
                    result.throwable.message
                        ?: app.getString(R.string.label_error_feedback),
                    null,
                    null,
                    R.drawable.ic_dude_unhappy
                )
            )

            else -> messageProvider.showInfoMessage(
                InfoMessage(
                    app.getString(R.string.label_success_feedback),
                    null,
                    null,
                    R.drawable.ic_dude_happy
                )
            )
        }
    }

    override fun deleteImage(uri: Uri) {
        // Edits a copy and assigns it back, so the StateFlow receives a new list value.
        _feedbackAdapterFlow.value.toMutableList().apply {
            // Below API 24 only the first matching image is removed. On newer versions every image
            // with that Uri is removed.
            if (Build.VERSION.SDK_INT < 24) {
                firstOrNull { it is FeedbackItemPresentation.Image && it.imageUri == uri }
                    ?.let { remove(it) }
            } else {
                removeAll { it is FeedbackItemPresentation.Image && it.imageUri == uri }
            }
        }.apply { _feedbackAdapterFlow.value = this }
        // Keeps fileList in step with the adapter list, so the removed image is not uploaded on
        // send.
        fileList.remove(uri)
    }


    /**
     * Appends to a copy, publishes it, then sets the button to Valid after the earlier Loading.
     */
    private fun addImageToPresentation(uri: Uri) {
        _feedbackAdapterFlow.value.toMutableList().apply {
            add(FeedbackItemPresentation.Image(uri))
        }.also { _feedbackAdapterFlow.value = it }.also {
            _buttonStateFlow.value = LoadingButtonState.Valid
        }
    }

    /**
     * Every error path goes through here, so the button always shows Error alongside the new error
     * value.
     */
    override fun setErrorState(exception: ErrorFeedbackException) {
        _buttonStateFlow.value = LoadingButtonState.Error()
        _errorFlow.value = exception
    }

    /**
     * Puts the form back to a usable state: button Valid and no error.
     */
    override fun clearErrorState() {
        _buttonStateFlow.value = LoadingButtonState.Valid
        _errorFlow.value = ErrorFeedbackException.Initial
    }

    /**
     * Valid shows the send button, and Hide removes it.
     */
    override fun setRatingButtonState(isValid: Boolean) {
        if (isValid) {
            _buttonStateFlow.value = LoadingButtonState.Valid
        } else {
            _buttonStateFlow.value = LoadingButtonState.Hide
        }
    }

    override fun updateRatingValue(rating: Int) {
        _ratingFlow.value = rating
    }

    override fun openCamera() {
        // The dialog is dismissed before the camera opens. The callback runs later with the
        // captured Uri.
        dialogProvider.dismissDialog()
        return feedbackNavigator.openCamera {
            // Mirrors the gallery path: an error sets FileUnLoaded, and success stores the file
            // and attaches it under the five-image limit.
            when (val result = reducePhoto(it)) {
                is ReducePhotoResult.Error -> {
                    setErrorState(
                        ErrorFeedbackException.FileUnLoaded(result.exception.message)
                    )
                }

                is ReducePhotoResult.Success -> {
                    fileList[result.uri] = Pair(result.file, result.mime)
                    attachToPresentation(result.uri)
                }

                // A null result from the reducer only returns the button from Loading to Valid.
                null -> _buttonStateFlow.value = LoadingButtonState.Valid
            }
        }
    }

    override fun updateFeedbackValue(feedback: String) {
        _feedback.value = feedback
    }

    private fun reducePhoto(uri: Uri): ReducePhotoResult? {
        // Loading is set before the reducer runs, and each branch in openCamera then replaces it.
        _buttonStateFlow.value = LoadingButtonState.Loading
        return reducePhotoProvider.run(uri)
    }
}
