/*
 * Outcome of reducing a photo: Success carries the resulting Uri, mime type, optional file and
 * path, and Error wraps the exception.
 */
package com.selmevo.core_chat

import android.net.Uri
import java.io.File

sealed class ReducePhotoResult {
    data class Success(
        val uri: Uri,
        val mime: String,
        val file: File?,
        val path: String
    ) : ReducePhotoResult()

    data class Error(val exception: Exception) : ReducePhotoResult()
}
