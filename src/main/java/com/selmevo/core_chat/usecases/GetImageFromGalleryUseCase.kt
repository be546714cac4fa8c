package com.selmevo.core_chat.usecases

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.util.Locale
import kotlin.math.ceil

/**
 * Use Case для получения изображения из галереи
 * Обрабатывает URI изображения, сохраняет его во временный файл
 */
class GetImageFromGalleryUseCase(
    private val context: Context
) {
    /**
     * Максимальный размер изображения
     */
    private val MAX_IMAGE_SIZE = 1024 * 1024 // 1 megabyte in byte size

    /**
     * Параметры запуска Use Case
     * @param uri URI изображения, полученный из галереи устройства
     */
    data class Params(
        val uri: Uri
    )

    /**
     * Результат выполнения Use Case
     */
    sealed class Result {
        /**
         * Успешное получение изображения
         * @param path путь к сохраненному файлу
         * @param mime MIME-тип изображения
         */
        data class Success(val path: String, val mime: String) : Result()
        
        /**
         * Ошибка при получении изображения
         * @param exception исключение с описанием ошибки
         */
        data class Error(val exception: Exception) : Result()
    }

    /**
     * Выполняет получение изображения из галереи
     * @param params параметры с URI изображения
     * @return результат обработки (успех или ошибка)
     */
    fun run(params: Params): Result {
        // Any exception from the resolver, the decoder or the file write is returned as
        // Result.Error instead of propagating.
        try {
            val bitmapWithName = getBitmapWithName(params.uri)

            if (bitmapWithName != null) {
                val bitmap = saveBitmapToNewFile(bitmap = bitmapWithName.first, fileName = bitmapWithName.second)
                val path = bitmap.let {
                    it.absolutePath
                }
                val mime = bitmap.let {
                    // The saved file is always re-encoded as JPEG, so the MIME type follows the
                    // bytes written, not the extension of the picked name.
                    "image/jpeg"
                }
                return if (path != null && mime != null) Result.Success(path, mime) else return Result.Error(Exception("Не удалось получить изображение"))
            }

            return Result.Error(Exception("Не удалось получить изображение"))
        } catch (e: Exception) {
            return Result.Error(e)
        }
    }

    /**
     * Получение MIME-типа по URI
     * @param uri URI файла для определения типа
     * @return MIME-тип или null, если тип не определен
     */
    private fun getMimeType(uri: Uri): String? {
        return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            // Для контентных URI используем встроенный метод
            context.contentResolver.getType(uri)
        } else {
            // Для файловых URI определяем тип по расширению
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            // Lower-casing with Locale.ROOT lets "JPG" match "jpg" on any device locale. An
            // unknown or empty extension gives null, and run reports that as an error.
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                fileExtension.lowercase(Locale.ROOT)
            )
            mimeType
        }
    }

    /**
     * Получение Bitmap и имени файла из URI
     * @param uri URI изображения
     * @return Пара Bitmap-имя файла или null в случае ошибки
     */
    private fun getBitmapWithName(uri: Uri): Pair<Bitmap, String>? {
        // These stay 0 and empty when the provider returns no cursor or no row, or lacks either
        // column.
        var fileSize = 0
        var name = ""

        context.contentResolver.query(uri, null, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                val sizeIndex: Int = cursor.getColumnIndex(OpenableColumns.SIZE)
                val nameIndex: Int = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (sizeIndex >= 0 && nameIndex >= 0) {
                    name = cursor.getString(nameIndex)
                    val fileSizeString = cursor.getString(sizeIndex)
                    // A size that does not parse as Int, including one above Int.MAX_VALUE, leaves
                    // fileSize at 0, so no downsampling is applied.
                    fileSizeString?.toIntOrNull()?.let { fileSize = it }
                }
            }
        }

        val bitmap = getBitmapFromUri(uri, fileSize = fileSize)
        // An empty display name counts as failure because it becomes the cache file name.
        return if (bitmap != null && name != "") {
            bitmap to name
        } else null
    }

    /**
     * Получение Bitmap из URI с оптимизацией по размеру и поддержкой ориентации
     * @param uri URI изображения
     * @param fileSize размер файла в байтах
     * @return Bitmap или null в случае ошибки
     */
    private fun getBitmapFromUri(uri: Uri, fileSize: Int): Bitmap? {
        // This descriptor only reads the EXIF orientation. It is closed before a separate stream
        // reads the pixel data.
        val parcelFileDescriptor = context.contentResolver.openFileDescriptor(uri, "r")
        val fileDescriptor = parcelFileDescriptor?.fileDescriptor
        val matrix = parcelFileDescriptor?.use { fileDescriptor?.let { getMatrix(it) } }

        val options = BitmapFactory.Options()

        val inputStream = context.contentResolver.openInputStream(uri)
        // Оптимизация по размеру (если изображение больше MAX_IMAGE_SIZE)
        if (fileSize > MAX_IMAGE_SIZE)
            // Example: 3,670,016 / 1,048,576 = 3.5, and ceil gives inSampleSize 4. The decoder
            // rounds non-powers of two down.
            options.inSampleSize = ceil((fileSize).toDouble() / MAX_IMAGE_SIZE).toInt()

        val fullSizeBitmap = BitmapFactory.decodeStream(inputStream, null, options)
        inputStream?.close()

        // decodeStream returns null for data it cannot decode.
        if (fullSizeBitmap == null) return null

        // Применение матрицы для исправления ориентации
        val bitmap = if (matrix != null) {
            // filter = true smooths the rotated pixels. This makes a second bitmap beside
            // fullSizeBitmap.
            Bitmap.createBitmap(
                fullSizeBitmap,
                0, 0,
                options.outWidth, options.outHeight,
                matrix, true
            )
        } else {
            fullSizeBitmap
        }

        return bitmap
    }

    /**
     * Создание матрицы трансформации для исправления ориентации изображения
     * @param fileDescriptor дескриптор файла
     * @return матрица трансформации или null
     */
    private fun getMatrix(fileDescriptor: FileDescriptor): Matrix? {
        val orientation = ExifInterface(fileDescriptor)
            .getAttribute(ExifInterface.TAG_ORIENTATION)?.toInt() ?: ExifInterface.ORIENTATION_NORMAL

        // Only pure rotations are handled. Mirrored orientations map to 0 and stay as decoded.
        val rotationAngle = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> 0f
        }

        // Returning null when there is no rotation lets the caller skip the bitmap copy.
        return if (rotationAngle > 0f) {
            Matrix().apply { setRotate(rotationAngle) }
        } else null
    }

    /**
     * Сохранение Bitmap в новый файл
     * @param bitmap изображение для сохранения
     * @param fileName имя файла
     * @return сохраненный файл
     */
    private fun saveBitmapToNewFile(bitmap: Bitmap, fileName: String): File {
        // Только последняя часть имени, чтобы файл не вышел за пределы кэша
        val newTempFile = File(context.cacheDir, File(fileName).name)
        // createNewFile leaves an existing file in place, and the write below overwrites it. A
        // repeated name therefore replaces the earlier copy.
        newTempFile.createNewFile()
        return saveBitmapToSameFile(bitmap, newTempFile)
    }

    /**
     * Запись Bitmap в файл
     * @param bitmap изображение для сохранения
     * @param file файл для записи
     * @return записанный файл
     */
    private fun saveBitmapToSameFile(bitmap: Bitmap, file: File): File {
        val bos = ByteArrayOutputStream()
        // The image is always re-encoded as JPEG at quality 100, whatever the source format.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
        val bitmapData = bos.toByteArray()

        FileOutputStream(file).use { fos ->
            fos.write(bitmapData)
            fos.flush()
        }
        return file
    }
}
