/*
 * Reacts to an empty data state by clearing the cart and the full sushi set, then navigating back
 * through the main catalog navigator.
 */
package com.selmevo.feature_main_impl

import com.selmevo.core.data.DataState
import kotlinx.coroutines.flow.FlowCollector

internal class EmptyCartCollector(
    private val viewModel: CartViewModelImpl
) : FlowCollector<DataState.Empty> {

    /**
     * Navigation back is called only after both clear calls have returned.
     */
    override suspend fun emit(value: DataState.Empty) {
        viewModel.cartProvider.clearCart()
        viewModel.orderProvider.clearFullSushiSet()
        viewModel.mainCatalogNavigator.back()
    }
}
