/*
 * Downscales images above about one megapixel, keeping their aspect ratio. Smaller images are
 * returned as the same Bitmap object, without a copy.
 */
package com.selmevo.component.optimization

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import kotlin.math.sqrt

/**
 * Returns a Bitmap that is limited to [MAX_PIXEL_COUNT] pixels.
 */
class WeightOptimizationTransformation : BaseBitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        var result: Bitmap = toTransform
        val (originalWidth, originalHeight) = toTransform.width to toTransform.height

        val numberOfPixels = (originalWidth * originalHeight).toFloat()
        if (numberOfPixels > MAX_PIXEL_COUNT) {
            // The square root of the area ratio gives the side factor; for example, 4000x3000
            // gives about 0.2956, so the result is 1182x886 after truncation.
            val scale = sqrt(MAX_PIXEL_COUNT / numberOfPixels)
            val (newWidth, newHeight) = (originalWidth * scale).toInt() to (originalHeight * scale).toInt()
            // Passing true turns on filtering, which smooths the downscaled result.
            result = Bitmap.createScaledBitmap(toTransform, newWidth, newHeight, true)
        }
        return result
    }

    private companion object {
        @Deprecated("")
        const val MAX_PIXEL_COUNT = 1_048_576f // = 1024x1024 = approx. 1 Megapixel
    }
}
