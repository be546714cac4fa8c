/*
 * Reads a typed value by key from a Fragment's arguments on first property access, or at once from
 * a Bundle, falling back to a default.
 */
package com.selmevo.core.delegates

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty

inline fun <reified T : Any> argument(key: String, defaultValue: T? = null): ReadWriteProperty<Fragment, T> {
    return BundleExtractorDelegate {
        val arg = it.arguments?.get(key) ?: defaultValue
        // Reified T allows a runtime check, so a stored value or default of another type throws,
        // naming the key.
        if (arg != null && arg !is T) {
            throw ClassCastException("Property $key has different class type")
        }
        @Suppress("UNCHECKED_CAST")
        arg as T
    }
}

inline fun <reified T : Any> extractFromBundle(bundle: Bundle?, key: String, defaultValue: T? = null): T {
    val arg = bundle?.get(key) ?: defaultValue
    if (arg != null && arg !is T) {
        throw ClassCastException("Property $key has different class type")
    }
    @Suppress("UNCHECKED_CAST")
    return arg as T
}
