/*
 * Treats each upstream value as a DataState and emits its existing data downstream, or null when
 * existingDataOrNull returns none.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import kotlinx.coroutines.flow.FlowCollector

class ExistingDataCollector<T>(
    private val collector: FlowCollector<T>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value that is not a DataState throws ClassCastException here.
        val addressInfoMessage = (value as DataState<*>).existingDataOrNull()
        @Suppress("UNCHECKED_CAST")
        collector.emit(addressInfoMessage as T)
    }
}
