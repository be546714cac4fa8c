/*
 * Abstract search-screen view model exposing a suggestion, an optional cart sum and search
 * results, with commands for navigation, refresh and adding a product to the cart.
 */
package com.selmevo.feature_main

import androidx.lifecycle.ViewModel
import com.selmevo.feature_main.models.SearchProductAdapterPresentation
import kotlinx.coroutines.flow.Flow

abstract class SearchProductViewModel : ViewModel() {

    abstract val suggestionFlow: Flow<String>
    abstract val cartSumFlow: Flow<String?>
    abstract val searchResultFlow: Flow<List<SearchProductAdapterPresentation>>

    abstract fun applySearchSuggestion(query: String)

    abstract fun openCart()
    abstract fun openHome()
    abstract fun refresh()

    abstract fun openCategory(categoryGuid: String)
    abstract fun openProduct(productGuid: String)

    /**
     * init and updateSearchQuery suspend, so callers must invoke them from a coroutine.
     */
    abstract suspend fun init()

    abstract fun addToCart(productGuid: String)

    abstract suspend fun updateSearchQuery(query: String)

}
