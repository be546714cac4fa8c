/*
 * Turns a gallery Uri into a JPEG copy in the app cache. It reads the display name and size from
 * the content resolver, decodes the image with subsampling when it is over the size limit, rotates
 * it to match its EXIF orientation, and writes it out. getImageFromGallery drives that chain and
 * turns any thrown exception, missing bitmap or missing name into ResultReview.Error.
 */
package com.selmevo.feature_feedback_impl

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import com.selmevo.feature_feedback.GalleryImageProvider
import com.selmevo.feature_feedback.ResultReview
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.util.Locale

class GalleryImageProviderImpl(
    private val context: Context
) : GalleryImageProvider {

    /**
     * Byte threshold of 3145728, above which decoding is subsampled; it is compared with the size
     * column reported by the provider.
     */
    private val MAX_IMAGE_SIZE = 3 * 1024 * 1024

    override fun getImageFromGallery(uri: Uri): ResultReview {
        return try {
            val bitmapWithName = getBitmapWithName(uri)
            if (bitmapWithName != null) {
                val file = saveBitmapToNewFile(bitmapWithName.first, bitmapWithName.second)
                val imageUri = Uri.fromFile(file) ?: return ResultReview.Error(Exception("Не удалось получить изображение"))
                val pathImageAtGallery = file.absolutePath
                // JPEG because saveBitmapToSameFile always compresses as JPEG.
                val mimeType = "image/jpeg"
                ResultReview.Success(imageUri, mimeType, bitmapWithName.first, file)
            } else {
                ResultReview.Error(Exception("Не удалось получить изображение"))
            }
        } catch (e: Exception) {
            ResultReview.Error(e)
        }
    }

    private fun getBitmapWithName(uri: Uri): Pair<Bitmap, String>? {
        // The empty name doubles as the failure marker: if the cursor yields no row or lacks
        // either column, the result is null.
        var name = ""
        var size = 0

        context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0 && sizeIndex >= 0) {
                    name = cursor.getString(nameIndex)
                    // A null or unparseable size becomes 0, which turns off subsampling.
                    size = cursor.getString(sizeIndex)?.toIntOrNull() ?: 0
                }
            }
        }

        val bitmap = getBitmapFromUri(uri, size)
        return if (bitmap != null && name != "") Pair(bitmap, name) else null
    }

    private fun getBitmapFromUri(uri: Uri, fileSize: Int) : Bitmap? {
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        // The descriptor is used only for EXIF and is closed by use before the pixels are read
        // through a separate stream.
        var matrix = parcelFileDescriptor?.use { pfd ->
            pfd.fileDescriptor?.let {
                getMatrix(it)
            }
        }

        val opts = BitmapFactory.Options()
        val inputStream = context.contentResolver.openInputStream(uri)

        if (fileSize > MAX_IMAGE_SIZE){
            // For example, 7340032 bytes gives ceil(2.33) = 3, and BitmapFactory rounds
            // inSampleSize down to a power of two, so the image is decoded at half width and half
            // height.
            opts.inSampleSize = kotlin.math.ceil(fileSize/(MAX_IMAGE_SIZE.toDouble())).toInt()
        }
        val bitmap = inputStream?.use { BitmapFactory.decodeStream(it, null, opts) }
        return if (bitmap != null) {
            if (matrix != null) {
                // After a decode, outWidth and outHeight hold the decoded bitmap's size, so the
                // whole bitmap is rotated, with filtering.
                Bitmap.createBitmap(bitmap, 0, 0, opts.outWidth, opts.outHeight, matrix, true)
            } else {
                bitmap
            }
        } else {
            null
        }
    }

    private fun saveBitmapToSameFile(bitmap: Bitmap, file: File): File {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val bytes = byteArrayOutputStream.toByteArray()

        val fileOutputStream = FileOutputStream(file)
        fileOutputStream.write(bytes)
        fileOutputStream.flush()
        fileOutputStream.close()

        return file
    }

    private fun saveBitmapToNewFile(bitmap: Bitmap, fileName: String): File {
        // Only the last path segment is used so the file stays inside the cache directory
        val file = File(context.cacheDir, File(fileName).name)
        // createNewFile does nothing if the file already exists, and FileOutputStream then
        // truncates it, so a later image with the same display name replaces the earlier one.
        file.createNewFile()

        return saveBitmapToSameFile(bitmap, file)
    }

    private fun getMimeType(uri: Uri): String? {
        var mimeType: String? = null
        // Content Uris ask the resolver for the type; other Uris fall back to looking up their
        // lowercased extension in the platform MIME map.
        mimeType = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            val cr: ContentResolver = context.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(
                uri.toString()
            )
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(
                    Locale.ROOT
                )
            )
        }
        return mimeType
    }

    private fun getMatrix(fileDescriptor: FileDescriptor) : Matrix? {
        val exif = ExifInterface(fileDescriptor)
        val orientString = exif.getAttribute(ExifInterface.TAG_ORIENTATION)
        // A missing tag counts as normal; a non-numeric value throws, and getImageFromGallery
        // catches it.
        val orientation = (orientString ?: ExifInterface.ORIENTATION_NORMAL.toString()).toInt()
        var rotationAngle = 0f
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotationAngle = 90f
        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) rotationAngle = 180f
        if (orientation == ExifInterface.ORIENTATION_ROTATE_270) rotationAngle = 270f
        // Only the three rotation values give a matrix; normal, flipped and transposed
        // orientations return null, and the bitmap is left as decoded.
        return if (rotationAngle > 0) {
            val matrix = Matrix()
            matrix.setRotate(rotationAngle)

            matrix
        } else {
            null
        }
    }
}
