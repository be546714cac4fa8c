/*
 * Single-method hook that turns a photo Uri into a ReducePhotoResult or null.
 */
package com.selmevo.core_chat

import android.net.Uri

fun interface ReducePhotoProvider {
    fun run(uri: Uri): ReducePhotoResult?
}
