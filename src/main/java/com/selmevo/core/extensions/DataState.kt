package com.selmevo.core.extensions

import com.selmevo.core.data.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The data a state still shows: Success's data, or the oldData that Loading and Error keep;
 * Initial and Empty give null.
 */
fun <T> DataState<T>.existingDataOrNull(): T? = when (this) {
    is DataState.Success -> data
    is DataState.Loading -> oldData
    is DataState.Error -> oldData
    DataState.Initial, DataState.Empty -> null
}

@JvmName("existingDataOrNullOf")
fun <T> existingDataOrNull(state: DataState<T>): T? = state.existingDataOrNull()

/**
 * Transforms the data a state holds, oldData included, and keeps the kind of state.
 */
inline fun <T, R> DataState<T>.map(transform: (T) -> R): DataState<R> = when (this) {
    is DataState.Success -> DataState.Success(transform(data))
    is DataState.Loading -> DataState.Loading(oldData?.let(transform))
    is DataState.Error -> DataState.Error(error, oldData?.let(transform))
    DataState.Initial -> DataState.Initial
    DataState.Empty -> DataState.Empty
}

fun <T, R> Flow<DataState<T>>.mapData(transform: (T) -> R): Flow<DataState<R>> = map { it.map(transform) }
