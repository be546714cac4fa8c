/*
 * Abstract product-detail view model tied to one product GUID and cart provider given at
 * construction. It exposes the product's load state, its nutrients and toppings, and a total
 * price, and it takes topping selections by GUID and an add-to-cart request with a completion
 * callback.
 */
package com.selmevo.feature_main

import androidx.lifecycle.ViewModel
import com.selmevo.core.data.DataState
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.feature_main.models.NutrientsPresentation
import com.selmevo.feature_main.models.ToppingsPresentation
import kotlinx.coroutines.flow.Flow

abstract class ProductViewModel(
    open val productGuid: String,
    open val cartProvider: CartProvider
): ViewModel() {

    abstract val productFlow: Flow<DataState<ProductComplexModel>>
    abstract val nutrientsFLow: Flow<List<NutrientsPresentation>>
    abstract val toppingsFlow: Flow<List<ToppingsPresentation>>
    abstract val totalPriceFlow: Flow<Int>

    abstract fun checkTopping(toppingGuid: String)
    abstract fun addToCart(onAdded: () -> Unit)
}
