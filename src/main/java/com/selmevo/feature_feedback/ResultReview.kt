/*
 * Outcome for a review image: a URI with optional MIME type, bitmap and file, or an exception.
 */
package com.selmevo.feature_feedback

import android.graphics.Bitmap
import android.net.Uri
import java.io.File

sealed class ResultReview {
    data class Success(
        val uri: Uri,
        val mime: String? = null,
        val bitmap: Bitmap? = null,
        val file: File? = null
    ) : ResultReview()

    data class Error(val exception: Exception) : ResultReview()
}
