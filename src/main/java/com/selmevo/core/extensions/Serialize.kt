/*
 * Reads a typed Serializable from a Bundle or Intent extra. API 33 and later use the class-checked
 * lookup, and older versions use the deprecated untyped one.
 */
package com.selmevo.core.extensions

import android.content.Intent
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import java.io.Serializable

/**
 * Below API 33, a stored value of another type yields null through the safe cast.
 */
inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
    SDK_INT >= 33 -> getSerializable(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializable(key) as? T
}


inline fun <reified T : Serializable> Intent.serializable(key: String): T? = when {
    SDK_INT >= 33 -> getSerializableExtra(key, T::class.java)
    else -> @Suppress("DEPRECATION") getSerializableExtra(key) as? T
}
