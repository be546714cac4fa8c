/*
 * Builds an adapter delegate that shows each FeedbackItemPresentation.Image entry of a feedback
 * list as an image with a delete button, and hands that entry's URI to the caller's callbacks.
 */
package com.drarilix.ozdigital.drarilix.presentation.ordercard.feedback

import android.net.Uri
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.selmevo.feature_feedback.FeedbackItemPresentation
import com.drarilix.ozdigital.drarilix.databinding.ItemImageFeedbackBinding

fun images(
    onDeleteClick: (Uri) -> Unit,
    onImageClick: (Uri) -> Unit
): AdapterDelegate<List<FeedbackItemPresentation>> {
    return adapterDelegateViewBinding<FeedbackItemPresentation.Image, FeedbackItemPresentation, ItemImageFeedbackBinding>(
        { layoutInflater, root -> ItemImageFeedbackBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.feedbackImage.setImageURI(item.imageUri)
            // Listeners are set again on every bind, so a recycled view reports the URI of the
            // item it now shows rather than an earlier one.
            binding.deleteImageButton.setOnClickListener { onDeleteClick(item.imageUri) }
            binding.feedbackImage.setOnClickListener { onImageClick(item.imageUri) }
        }
    }
}
