/*
 * A Compose image that loads a bitmap through Glide into remembered state. Until that state holds
 * a bitmap, it shows an empty Box with the same modifier. The load is keyed on model: a new model
 * resets the state and starts a new request, and leaving the composition clears the request.
 */
package com.selmevo.component.image

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the image at [model] with Glide; until it arrives, or when [model] is null or fails, an
 * empty Box keeps the place of the image.
 */
@Composable
fun YYAsyncImage(
    model: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit
) {
    // With the application context, Glide does not tie the request to an activity, so onDispose
    // clears it by hand.
    val context = LocalContext.current.applicationContext
    // Keyed on model, so switching models drops the old bitmap at once instead of showing it until
    // the new one arrives.
    var bitmap by remember(model) { mutableStateOf<ImageBitmap?>(null) }
    DisposableEffect(model) {
        val target = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                bitmap = resource.asImageBitmap()
            }

            override fun onLoadCleared(placeholder: Drawable?) {
                // Glide calls this when it clears the target, so the composable stops drawing a
                // bitmap that Glide may reuse.
                bitmap = null
            }
        }
        if (model != null) Glide.with(context).asBitmap().load(model).into(target)
        onDispose { Glide.with(context).clear(target) }
    }
    // Copied to a local because a delegated var cannot be smart-cast after the null check.
    val image = bitmap
    if (image != null) {
        Image(bitmap = image, contentDescription = contentDescription, modifier = modifier, contentScale = contentScale)
    } else {
        Box(modifier)
    }
}
