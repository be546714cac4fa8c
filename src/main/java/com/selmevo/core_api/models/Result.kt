/*
 * Models an outcome as Success with data, Empty, or Error with a throwable. map and flatMap
 * transform only Success and pass Empty and Error through; the doOn helpers run side effects and
 * return the same instance so calls can be chained.
 */
package com.selmevo.core_api.models

import com.selmevo.core_api.exceptions.CustomParseException

sealed class Result<out T> {

    inline fun <R : Any> map(transform: (T) -> R): Result<R> {
        return try {
            when (this) {
                is Success -> Success(transform(data))
                is Empty -> Empty
                is Error -> Error(throwable)
            }
        } catch (e: Exception) {
            // A transform that throws becomes an Error wrapping CustomParseException with the
            // original message.
            Error(CustomParseException(e.message))
        }
    }

    /**
     * Unlike map, exceptions thrown by transform are not caught here.
     */
    inline fun <R : Any> flatMap(transform: (T) -> Result<R>): Result<R> {
        return when (this) {
            is Success -> transform(data)
            is Error -> Error(throwable)
            is Empty -> Empty
        }
    }

    data class Success<T>(val data: T) : Result<T>()

    object Empty : Result<Nothing>()

    data class Error(val throwable: Throwable) : Result<Nothing>()

    inline fun dataOrNull(): T? = (this as? Success<T>)?.data

    suspend inline fun doOnSuccess(action: suspend (T) -> Unit): Result<T> {
        if (this is Success) action.invoke(data)
        return this
    }

    suspend inline fun doOnError(action: suspend (Throwable) -> Unit): Result<T> {
        if (this is Error) action.invoke(throwable)
        return this
    }
}
