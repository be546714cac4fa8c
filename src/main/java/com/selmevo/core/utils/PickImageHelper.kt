/*
 * Gets an image from the document picker or the camera, stores it as a JPEG file and publishes
 * that file's URI. The picker or camera intent is handed to the caller through sendIntent, and the
 * caller must pass the result back to onActivityResult, which routes it by request code. A gallery
 * image is read through the content resolver, downsampled by its size, rotated by its EXIF
 * orientation and saved in cacheDir. A camera photo is first written to a file in filesDir and
 * then overwritten in place with the reduced JPEG. Both paths set imagePath and fileType before
 * emitting the URI on imageUriState.
 */
package com.selmevo.core.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.ceil
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * sendIntent receives each intent together with its request code, and its result must come back
 * through onActivityResult.
 */
class PickImageHelper(private val sendIntent: (Intent, Int) -> Unit, private val activity: AppCompatActivity) {

    companion object {
        const val PICK_IMAGE_REQUEST = 1
        const val REQUEST_IMAGE_CAPTURE = 2

        /**
         * Used only to choose the downsampling factor. It does not limit the size of the JPEG that
         * is written.
         */
        const val MAX_IMAGE_SIZE = 1 * 1024 * 1024 // 1 megabyte
    }

    /**
     * Set by createImageFile before the camera is launched and read in onActivityResult. If it is
     * null at that point, the camera result is ignored.
     */
    var photoPath: String? = null
    /**
     * Absolute path of the last processed image, set just before its URI is emitted.
     */
    var imagePath: String? = null
    var fileType: String? = null

    /**
     * Replay 1 lets a late collector still get the latest URI. Because of the extra buffer slot
     * and DROP_LATEST, emit never suspends; a slow subscriber that fills the buffer causes new
     * URIs to be dropped. With no subscribers, only the newest value is kept.
     */
    private val _imageUriState = MutableSharedFlow<Uri>(1, 1, BufferOverflow.DROP_LATEST)
    var imageUriState: SharedFlow<Uri> = _imageUriState

    suspend fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled result or a missing data URI emits nothing.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK) {
            data?.data?.let { imageGetFromGallery(it) }
        }
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            photoPath?.let { imageGetFromCamera(it) }
        }
    }

    fun choosePhotoFromGallery() {
        Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
            // The type alone would allow any image, so this extra narrows the picker to JPEG and
            // PNG.
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
        }.also {
            sendIntent(it, PICK_IMAGE_REQUEST)
        }
    }

    fun takePhotoFromCamera() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        takePictureIntent.resolveActivity(activity.packageManager)?.also {
            // Create the File where the photo should go
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: Exception) {
                // Show the error
                ex.printStackTrace()
                null
            }
            // Continue only if the File was successfully created
            photoFile?.also {
                // The camera app writes the full-size photo to this URI, so the file at photoPath
                // holds the photo when the result arrives.
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    "com.example.pickimage.dev.fileprovider", it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                sendIntent(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Suspends only on emit. Decoding and file writes block the calling thread.
     */
    suspend fun imageGetFromGallery(uri: Uri) {

        val bitmapAndText = getBitmapWithName(uri)

        // Nothing is saved or emitted when decoding fails or the name is empty. The copy is named
        // after the display name, so a later pick with the same name overwrites the earlier file.
        bitmapAndText?.let { (bitmap, name) ->
            val outValue = saveBitmapToNewFile(bitmap, name)
            val uri = Uri.fromFile(outValue)
            imagePath = outValue.absolutePath
            fileType = getMimeType(uri)
            _imageUriState.emit(uri)
        }
    }

    /**
     * Reads the name and size from the first row of the query. If either column is missing, size
     * stays 0 (no downsampling) and the empty name makes the result null. A size that is not
     * numeric also falls back to 0.
     */
    fun getBitmapWithName(uri: Uri): Pair<Bitmap, String>? {

        var size = 0
        var name = ""
        activity.contentResolver.query(uri, null, null, null, null, null)?.use {
            if (it.moveToFirst()) {
                val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                val sizeIndex = it.getColumnIndex(OpenableColumns.SIZE)
                if (nameIndex >= 0 && sizeIndex >= 0) {
                    name = it.getString(nameIndex)
                    size = it.getString(sizeIndex).toIntOrNull() ?: 0
                }
            }
        }

        return getBitmapFromUri(uri, size)
            ?.run { if (name != "") Pair(this, name) else null }
    }

    // Method for handling undetermined image size from gallery
    private fun getBitmapFromUri(originalUri: Uri, fileSize: Int): Bitmap? {
        // This descriptor is used only to read the EXIF orientation. It is closed before the
        // pixels are decoded from a separate stream.
        val parcelFileDescriptor: ParcelFileDescriptor? = activity.contentResolver.openFileDescriptor(originalUri, "r")
        val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
        // Matrix
        val matrix = fileDescriptor?.let { getMatrix(it) }
        parcelFileDescriptor?.close()

        // Options
        val options: BitmapFactory.Options = BitmapFactory.Options()
        val inputStream: InputStream? = activity.contentResolver.openInputStream(originalUri)
        if (fileSize > MAX_IMAGE_SIZE) {
            // Example: 2,500,000 bytes / 1,048,576 is about 2.38, which rounds up to 3. Files at
            // or under 1 MB are decoded at full size.
            options.inSampleSize = ceil(fileSize.toDouble() / MAX_IMAGE_SIZE).toInt()
        }

        // Bitmap
        val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()
        if (bitmap == null) return null

        // Rotates into a new bitmap when EXIF calls for it. Otherwise the decoded bitmap is
        // returned unchanged.
        return matrix?.let { Bitmap.createBitmap(bitmap, 0, 0, options.outWidth, options.outHeight, it, true) }
            ?: bitmap
    }

    private fun getMatrix(fd: FileDescriptor): Matrix? {
        // matrix to rotate
        val exifInterface = ExifInterface(fd)
        // A missing tag counts as 1. Like the mirrored orientations, it maps to 0 degrees, so no
        // matrix is returned.
        val orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: 1
        val rotationInDegrees: Float = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90F
            ExifInterface.ORIENTATION_ROTATE_180 -> 180F
            ExifInterface.ORIENTATION_ROTATE_270 -> 270F
            else -> 0F
        }
        return if (rotationInDegrees > 0)
            Matrix().apply { setRotate(rotationInDegrees) }
        else null
    }

    /**
     * Uses the same downsampling rule as the gallery path, but measures the file's length on disk
     * and reads the rotation from that file's EXIF.
     */
    private fun reduceImage(bigFile: File): Bitmap {
        val options: BitmapFactory.Options = BitmapFactory.Options()
        if (bigFile.length() > MAX_IMAGE_SIZE) {
            options.inSampleSize = ceil(bigFile.length() / MAX_IMAGE_SIZE.toDouble()).toInt()
        }

        val b = BitmapFactory.decodeFile(bigFile.absolutePath, options)

        val m = rotateIfNeeded(bigFile)

        return m?.let { matrix ->
            Bitmap.createBitmap(b, 0, 0, options.outWidth, options.outHeight, matrix, true)
        } ?: b
    }

    /**
     * Uses the same EXIF-to-rotation mapping as getMatrix, but reads from a path instead of a
     * descriptor.
     */
    private fun rotateIfNeeded(bigFile: File): Matrix? {
        // matrix to rotate
        val exifInterface = ExifInterface(bigFile.absolutePath)
        val orientation = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: 1
        val rotationInDegrees: Float = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90F
            ExifInterface.ORIENTATION_ROTATE_180 -> 180F
            ExifInterface.ORIENTATION_ROTATE_270 -> 270F
            else -> 0F
        }
        return if (rotationInDegrees > 0)
            Matrix().apply { setRotate(rotationInDegrees) }
        else null
    }

    private fun saveBitmapToNewFile(bitmap: Bitmap, fileName: String): File {
        // Only the last path segment is kept; for example, "a/../b.jpg" becomes "b.jpg". A name
        // such as ".." would still resolve outside cacheDir, so the canonical check rejects it
        // with an IOException.
        val file = File(activity.cacheDir, File(fileName).name)
        if (file.canonicalFile.parentFile != activity.cacheDir.canonicalFile) {
            throw IOException("Invalid file name: $fileName")
        }
        // Returns false if the file already exists. The write that follows truncates it in either
        // case.
        file.createNewFile()
        return saveBitmapToSameFile(bitmap, file)
    }

    private fun saveBitmapToSameFile(bitmap: Bitmap, file: File): File {
        // Write to output stream
        val bos = ByteArrayOutputStream()
        // Always re-encodes as JPEG at quality 100, whatever the source format was.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData: ByteArray = bos.toByteArray()

        val fos = FileOutputStream(file).apply {
            write(bitmapData)
            flush()
            close()
        }

        return file
    }

    /**
     * Overwrites the captured file with the downsampled, rotated JPEG, so the full-size capture is
     * not kept.
     */
    suspend fun imageGetFromCamera(path: String) {

        val file = File(path)

        val reducedBitmap = reduceImage(file)

        val newFile = saveBitmapToSameFile(reducedBitmap, file)
        val uri = Uri.fromFile(newFile)
        imagePath = newFile.absolutePath
        fileType = getMimeType(uri)
        _imageUriState.emit(uri)
    }

    /**
     * As a side effect, stores the path in photoPath, which onActivityResult relies on. Names
     * carry the time only to the second, so two captures within the same second share one file.
     */
    @Throws(IOException::class)
    private fun createImageFile(): File {
        // Create an image file name
        val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val storageDir: File? = activity.filesDir
        return File(storageDir, "JPEG_${timeStamp}_.jpg").apply {
            photoPath = absolutePath
        }
    }

    /**
     * A content URI is resolved through the ContentResolver. Any other scheme, such as the file
     * URIs built here, is looked up by extension; for example, "photo.jpg" gives image/jpeg.
     * Returns null when the type is unknown.
     */
    fun getMimeType(uri: Uri): String? {
        var mimeType: String?
        mimeType = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr: ContentResolver = this.activity.contentResolver
            cr.getType(uri)
        } else {
            val fileExtension: String = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.ROOT)
            )
        }
        return mimeType
    }

}
