/*
 * Lazily computes a property from its owner on first read and caches it; a write before the first
 * read means the initializer never runs.
 */
package com.selmevo.core.delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BundleExtractorDelegate<in R, T>(private val initializer: (R) -> T): ReadWriteProperty<R, T> {
    // Sentinel marking that the value has not been initialized yet
    private object Empty
    private var value: Any? = Empty

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) {
        this.value = value
    }

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        // A private sentinel, not null, marks the unset state, so a cached null is never
        // recomputed.
        if (this.value == Empty) {
            value = initializer(thisRef)
        }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }
}
