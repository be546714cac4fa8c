/*
 * Gives Glide bitmap transformations an identity taken from the concrete subclass's canonical
 * name. The name's UTF-8 bytes feed the disk cache key, and hashing and equality compare that
 * name. So any two instances of one subclass count as the same transformation.
 */
package com.selmevo.component.optimization

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

/**
 * Base transformation whose disk cache key and identity are derived from the class's canonical name.
 */
abstract class BaseBitmapTransformation : BitmapTransformation() {

    private val id: String = this::class.java.canonicalName ?: ""
    private val idBytes: ByteArray = id.toByteArray(Charset.forName(CHARSET_NAME))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(idBytes)

    override fun hashCode() = id.hashCode()

    /**
     * Only objects of the exact same runtime class can be equal, so the name and byte checks after
     * that always agree.
     */
    override fun equals(other: Any?): Boolean = this === other
        || javaClass == other?.javaClass
        && other is BaseBitmapTransformation
        && id == other.id
        && idBytes.contentEquals(other.idBytes)

    private companion object {
        @Deprecated("")
        const val CHARSET_NAME = "UTF-8"
    }
}
