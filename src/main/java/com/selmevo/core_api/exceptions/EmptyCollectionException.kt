/*
 * Singleton error that ResultKt throws or wraps when no value exists.
 */
package com.selmevo.core_api.exceptions

object EmptyCollectionException : Throwable() {
    override val message: String = "Can not get the first element from an empty collection"
}
