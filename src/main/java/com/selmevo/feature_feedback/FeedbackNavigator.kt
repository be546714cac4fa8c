/*
 * Opens a camera and hands the captured photo's URI to a callback.
 */
package com.selmevo.feature_feedback

import android.net.Uri

interface FeedbackNavigator {
    fun openCamera(sendPhoto: (Uri) -> Unit)
}
