package com.selmevo.core.data

/**
 * A wrapper class that represents the state of a data operation, such as loading, success, error, or empty.
 *
 * @param T The type of the data being represented.
 *
 * @property Initial Represents the initial state before any data operation has started.
 * @property Loading Represents the state when a data operation is in progress.
 * @property oldData The *previous* data to be displayed until new one is there.
 * @property Success Represents the state when a data operation has succeeded.
 * @property data The data returned by the operation, of type T.
 * @property Empty Represents the state when a data operation has succeeded, but no data was returned.
 * @property Error Represents the state when a data operation has failed.
 * @property error The throwable that caused the operation to fail.
 */
sealed class DataState<out T> {

    /**
     * Only Success counts: Empty, and Loading or Error still holding oldData, are not successful.
     */
    fun isSuccessful() = this is Success

    fun isNotSuccessful() = this !is Success

    fun isNotInitial() = this !is Initial

    object Initial : DataState<Nothing>()

    /**
     * Loading and Error can keep oldData so the previous result stays visible; Initial and Empty
     * carry none.
     */
    data class Loading<out T>(val oldData: T? = null) : DataState<T>()

    data class Error<T>(val error: Throwable? = null, val oldData: T? = null) : DataState<T>()

    object Empty : DataState<Nothing>()

    data class Success<out T>(val data: T) : DataState<T>()
}
