/*
 * A flow that collects its upstream through EmptyFilterCollector, so only DataState.Empty values
 * reach whoever collects it.
 */
package com.selmevo.feature_main_impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EmptyFilterFlow(private val upstream: Flow<Any>): Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(EmptyFilterCollector(collector))
    }
}
