/*
 * Glide loading helpers for ImageView that share one pattern: load a URL, resource id or Drawable,
 * cross-fade it in, and show a transparent placeholder unless another is given. Most also fall
 * back to an error resource. The variants differ in the transform they apply and in the target:
 * most draw into the view's image, while one sets the result as the view's background.
 */
package com.selmevo.core.extensions

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

fun ImageView.standardLoad(
    url: String?,
    placeholderRes: Int? = null,
    onErrorRes: Int? = null
) {
    Glide.with(context)
        .load(url)
        .placeholder(placeholderRes ?: android.R.color.transparent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(onErrorRes)
        .into(this)
}

/**
 * Loads into a custom target, so the result becomes the view's background rather than its image
 * content.
 */
fun ImageView.standardLoadWithBackground(
    url: String?,
    placeholderRes: Int? = null,
    onErrorRes: Int? = null
) {
    Glide.with(context)
        .load(url)
        .transform(CenterCrop())
        .fitCenter()
        .placeholder(placeholderRes ?: android.R.color.transparent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(onErrorRes)
        .into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Only the background is replaced; any image already set on the view stays as it
                // is.
                background = resource
            }
            // The background is replaced by the placeholder when the request is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
                background = placeholder
            }
        })
}

/**
 * No placeholder or error resource is given, so nothing is shown while this loads.
 */
fun ImageView.loadRes(resId: Int?) {
    Glide.with(context)
        .load(resId)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(this)
}

fun ImageView.loadWithRoundCorners(
    url: String?,
    cornerSizeDp: Int,
    placeholderRes: Int? = null,
    onErrorRes: Int? = null
) {
    // pxFromDp supplies the pixel radius that RoundedCorners expects, applied equally to all four
    // corners.
    val cornerSizePx = pxFromDp(cornerSizeDp)
    // These options are merged into the request by apply, after the placeholder and error
    // settings.
    val requestOptions = RequestOptions().transform(RoundedCorners(cornerSizePx))
    Glide.with(context)
        .load(url)
        .placeholder(placeholderRes ?: android.R.color.transparent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(onErrorRes)
        .apply(requestOptions)
        .into(this)
}

fun ImageView.loadWithTopRoundCorners(
    url: String?,
    cornerSizeDp: Int,
    placeholderRes: Int? = null,
    onErrorRes: Int? = null
) {
    val cornerSizePx = pxFromDpInFloat(cornerSizeDp)
    // GranularRoundedCorners takes radii as top-left, top-right, bottom-right, bottom-left, so
    // only the top corners round; CenterCrop runs first, so the rounding lands on the cropped
    // image.
    val requestOptions = RequestOptions().transform(
        CenterCrop(),
        GranularRoundedCorners(cornerSizePx, cornerSizePx, 0f, 0f)
    )
    Glide.with(context)
        .load(url)
        .placeholder(placeholderRes ?: android.R.color.transparent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(onErrorRes)
        .apply(requestOptions)
        .into(this)
}


/**
 * The placeholder is fixed as transparent here, unlike the other helpers.
 */
fun ImageView.loadDrawable(source: Drawable?=null, onErrorRes: Int? = null) {
    Glide.with(context)
        .load(source)
        .placeholder(android.R.color.transparent)
        .transition(DrawableTransitionOptions.withCrossFade())
        .error(onErrorRes)
        .into(this)
}
