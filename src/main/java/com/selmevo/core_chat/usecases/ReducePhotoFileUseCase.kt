package com.selmevo.core_chat.usecases

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import com.selmevo.core_chat.ReducePhotoProvider
import com.selmevo.core_chat.ReducePhotoResult
import java.io.File
import java.io.FileOutputStream
import kotlin.math.ceil

/**
 * Use Case для уменьшения снятой камерой фотографии перед отправкой в чат
 * Читает фото по URI, уменьшает, поворачивает по EXIF и сохраняет JPEG во временный файл
 */
class ReducePhotoFileUseCase(
    private val context: Context
) : ReducePhotoProvider {

    /**
     * Returns null when the uri holds no image that can be decoded; read and write failures come
     * back as Error.
     */
    override fun run(uri: Uri): ReducePhotoResult? = try {
        decodeReduced(uri)?.let { bitmap ->
            val file = File(context.cacheDir, "$REDUCED_PREFIX${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
            ReducePhotoResult.Success(Uri.fromFile(file), MIME_JPEG, file, file.absolutePath)
        }
    } catch (e: Exception) {
        ReducePhotoResult.Error(e)
    }

    private fun decodeReduced(uri: Uri): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        // Example: a 4000x3000 photo gives ceil(4000 / 1280) = 4, a 1000x750 bitmap.
        val options = BitmapFactory.Options().apply {
            inSampleSize = ceil(maxOf(bounds.outWidth, bounds.outHeight).toDouble() / MAX_SIDE).toInt().coerceAtLeast(1)
        }
        val bitmap = context.contentResolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, options)
        } ?: return null
        val rotation = context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).rotationDegrees
        } ?: 0
        if (rotation == 0) return bitmap
        val matrix = Matrix().apply { setRotate(rotation.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    private companion object {
        /**
         * Wanted longest side of the sent photo, in pixels. The decoder rounds the sample size down
         * to a power of two, so a side may come out at up to twice this.
         */
        const val MAX_SIDE = 1280
        const val JPEG_QUALITY = 90
        const val MIME_JPEG = "image/jpeg"
        const val REDUCED_PREFIX = "chat_photo_"
    }
}
