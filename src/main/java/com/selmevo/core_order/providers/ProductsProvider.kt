/*
 * Declares catalog access: flows of products, categories, recommendations and stop lists, suspend
 * calls that refresh them, a product search by city guid and query, and plain functions to read
 * and update stop lists.
 */
package com.selmevo.core_order.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.models.Recommendation
import com.selmevo.core_order.models.SearchResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ProductsProvider {

    val products: Flow<DataState<List<ProductComplexModel>>>
    val categories: Flow<DataState<List<Category>>>
    val recommendations: Flow<DataState<List<Recommendation>>>
    /**
     * A StateFlow rather than a plain Flow, so its current value can be read without collecting,
     * as getStopListGuids in ProductsProviderImpl does.
     */
    val stopListFlow: StateFlow<DataState<StopList>>

    fun updateStopLists(errorProducts: List<String>)

    suspend fun refreshProducts()

    suspend fun refreshCatalog()

    suspend fun searchProducts(cityGuid: String, query: String): DataState<SearchResult>

    suspend fun refreshStopLists()

    fun getStopListGuids(): StopList?
}
