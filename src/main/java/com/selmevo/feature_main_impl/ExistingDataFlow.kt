/*
 * Adapts an untyped upstream of DataState values into a flow of nullable AddressInfoMessage by
 * unwrapping each through ExistingDataCollector.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core_api.models.messages.AddressInfoMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExistingDataFlow(
    private val upstream: Flow<Any>
) : Flow<AddressInfoMessage?> {
    /**
     * Nothing runs until collect is called, and each call collects upstream again.
     */
    override suspend fun collect(collector: FlowCollector<AddressInfoMessage?>) {
        upstream.collect(ExistingDataCollector(collector))
    }
}
