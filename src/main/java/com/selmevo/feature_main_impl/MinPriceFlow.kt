/*
 * Turns an upstream of nullable address models into a flow of minimum prices by collecting it
 * through MinPriceCollector.
 */
package com.selmevo.feature_main_impl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MinPriceFlow(
    private val upstream: Flow<Any?>
) : Flow<Double> {
    override suspend fun collect(collector: FlowCollector<Double>) {
        upstream.collect(MinPriceCollector(collector))
    }
}
