/*
 * Extension helpers that unwrap a Result into a first element, a DataState or a plain value, plus
 * a launch wrapper that routes failures to a handler.
 */
@file:JvmName("ResultKt")

package com.selmevo.core_api.models

import com.selmevo.core.data.DataState
import com.selmevo.core_api.exceptions.EmptyCollectionException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Success([a, b]) gives Success(a) after transform, and an empty transformed list gives
 * Error(EmptyCollectionException); Error and Empty pass through unchanged.
 */
inline fun <T, R : Any> Result<List<T>>.firstOrError(transform: (List<T>) -> List<R>): Result<R> = flatMap {
    transform(it).firstOrNull()?.let { first -> Result.Success(first) }
        ?: Result.Error(EmptyCollectionException)
}

inline fun <T : Any> Result<T>.toState(oldData: T? = null, predicate: (T) -> Boolean = { true }): DataState<T> {
    return when (this) {
        is Result.Success -> {
            if (predicate(data)) {
                DataState.Success(data)
            } else {
                // A Success rejected by the predicate becomes an error state that keeps oldData
                // but has no throwable.
                DataState.Error(oldData = oldData)
            }
        }
        is Result.Empty -> DataState.Empty
        is Result.Error -> DataState.Error(throwable, oldData)
    }
}

fun <T : Any> Result<T>.getOrThrow(): T {
    return when (this) {
        is Result.Success -> data
        is Result.Error -> throw throwable
        is Result.Empty -> throw EmptyCollectionException
    }
}

/**
 * The default onError rethrows, so without a handler failures still reach the scope.
 */
inline fun CoroutineScope.launchWithError(
    crossinline onError: (Throwable) -> Unit = { throw it },
    coroutineContext: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    crossinline block: suspend () -> Unit
): Job = launch(
    context = coroutineContext,
    start = start
) {
    try {
        block()
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops rather than being handled as an error.
        if (t is CancellationException) throw t
        onError(t)
    }
}
