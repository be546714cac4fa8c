/*
 * Abstract contract for the cart screen: it exposes flows of cart rows and minimum-price state,
 * and commands that change item counts, copy or remove products and navigate. Implementations
 * supply all the behavior; the screen collects the two flows and calls the commands in response to
 * user actions.
 */
package com.selmevo.feature_main

import androidx.lifecycle.ViewModel
import com.selmevo.feature_main.models.CartAdapterPresentation
import com.selmevo.feature_main.models.MinPricePresentation
import kotlinx.coroutines.flow.Flow

abstract class CartViewModel : ViewModel() {

    abstract val cartProductFlow: Flow<List<CartAdapterPresentation>>
    abstract val minPricePresentationFlow: Flow<MinPricePresentation>

    /**
     * Increment and decrement come in pairs for five add-on counters: wasabi, sauce, ginger, set
     * and cutlery.
     */
    abstract fun incrementWasabi()
    abstract fun incrementSauce()
    abstract fun incrementGinger()
    abstract fun incrementSet()
    abstract fun incrementCutlery()
    abstract fun decrementWasabi()
    abstract fun decrementSauce()
    abstract fun decrementGinger()
    abstract fun decrementSet()
    abstract fun decrementCutlery()

    abstract fun copyCartProduct(cartId: Long, productGuid: String)
    /**
     * Both delete commands take the row's title, count and product GUID together with the cart ID,
     * so the caller passes values it already shows.
     */
    abstract fun deleteSameCartProducts(cartId: Long, title: String, count: Int, productGuid: String)
    abstract fun deleteCartProduct(cartId: Long, count: Int, title: String, productGuid: String)
    abstract fun clearStoppedProducts()
    abstract fun clearCart()
    abstract fun openProduct(productGuid: String)

    abstract fun openOrdering()
    abstract fun openHome()
    abstract fun handleBack()
    abstract fun refresh()
    abstract fun setSummarySetting()
}
