/*
 * Wraps a downstream collector and passes on only values that are DataState.Empty, dropping every
 * other emission without error.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.data.DataState
import kotlinx.coroutines.flow.FlowCollector

class EmptyFilterCollector(
    private val collector: FlowCollector<Any>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is DataState.Empty) {
            collector.emit(value)
        }
    }

}
