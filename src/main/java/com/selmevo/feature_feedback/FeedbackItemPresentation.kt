/*
 * Wraps attached feedback images as list items that a diffing list can compare.
 */
package com.selmevo.feature_feedback

import android.net.Uri
import com.selmevo.core.ui.recycler.BaseListDiffer

sealed class FeedbackItemPresentation : BaseListDiffer<FeedbackItemPresentation>() {

    data class Image(val imageUri: Uri) : FeedbackItemPresentation() {
        /**
         * Two entries count as the same item only when both are images with equal URIs.
         */
        override fun areItemsTheSame(other: FeedbackItemPresentation): Boolean {
            return other is Image && other.imageUri == imageUri
        }
    }

}
