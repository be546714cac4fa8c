/*
 * Either a file with its MIME type, or an exception.
 */
package com.selmevo.feature_feedback

import java.io.File

sealed class ResultFile {
    data class Success(val file: File, val mime: String) : ResultFile()
    data class Error(val exception: Exception) : ResultFile()
}
