/*
 * Downscales any image above about one megapixel, keeping its aspect ratio. It always draws into a
 * new RGB_565 bitmap, which has no alpha channel, even when no scaling is needed.
 */
package com.selmevo.component.optimization

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

/**
 * Returns a new RGB_565 Bitmap that is limited to [MAX_PIXEL_COUNT] pixels.
 */
class JpegWeightOptimizationTransformation : BaseBitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val (originalWidth, originalHeight) = toTransform.width to toTransform.height
        var newWidth = originalWidth.toFloat()
        var newHeight = originalHeight.toFloat()

        val matrix = Matrix()
        val numberOfPixels = (originalWidth * originalHeight).toFloat()
        if (numberOfPixels > MAX_PIXEL_COUNT) {
            // Area shrinks with the square of the side factor, so the square root brings the area
            // to about MAX_PIXEL_COUNT; for example, 2048x2048 gives a scale of 0.5 and a size of
            // 1024x1024.
            val scale = Math.sqrt((MAX_PIXEL_COUNT / numberOfPixels).toDouble()).toFloat()
            newWidth *= scale
            newHeight *= scale
            matrix.setScale(scale, scale)
        }

        // The scaled sizes are truncated to Int here.
        val result = Bitmap.createBitmap(newWidth.toInt(), newHeight.toInt(), Bitmap.Config.RGB_565, false)
        val canvas = Canvas(result)
        // The matrix stays identity unless scaling was set, so smaller images are copied at their
        // full size.
        canvas.drawBitmap(toTransform, matrix, null)

        return result
    }

    private companion object {
        @Deprecated("")
        const val MAX_PIXEL_COUNT = 1_048_576f // = 1024x1024 = approx. 1 Megapixel
    }
}
