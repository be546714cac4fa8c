/*
 * Maps each upstream address model to its restaurant's minimum order price and emits that price
 * downstream.
 */
package com.selmevo.feature_main_impl

import com.selmevo.feature_delivery_map.model.AddressComplexModel
import kotlinx.coroutines.flow.FlowCollector

class MinPriceCollector(
    private val collector: FlowCollector<Double>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null model, null restaurant info or null minPrice falls back to 500.0, so a null value
        // emits 500.0.
        val minPrice = (value as AddressComplexModel?)?.addressRestaurantInfo?.minPrice ?: 500.0
        collector.emit(minPrice)
    }
}
