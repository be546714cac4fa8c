/*
 * Turns a gallery URI into a ResultReview success or error.
 */
package com.selmevo.feature_feedback

import android.net.Uri

interface GalleryImageProvider {

    fun getImageFromGallery(uri: Uri): ResultReview

}
