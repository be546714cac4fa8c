/*
 * Reduces calculated cart states to an order total, emitting only for states that carry data.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core_cart.api.CalculatedCartProduct
import kotlinx.coroutines.flow.FlowCollector

internal class OrderFeatureTotalCollector(
    private val collector: FlowCollector<Double>,
) : FlowCollector<DataState<List<CalculatedCartProduct?>>> {
    override suspend fun emit(value: DataState<List<CalculatedCartProduct?>>) {
        // Skips null entries and stopped toppings or products, and counts a null price as 0.0;
        // e.g. prices 100, null and a stopped 50 give 100.0. An empty list emits 0.0.
        value.existingDataOrNull()
            ?.filterNotNull()
            ?.filterNot { it.isStoppedTopping }
            ?.filterNot { it.isStoppedProduct }
            ?.sumOf { it.price ?: 0.0 }
            ?.also {
                collector.emit(it)
            }
    }
}
