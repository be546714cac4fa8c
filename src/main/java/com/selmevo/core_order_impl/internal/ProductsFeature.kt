/*
 * Keeps a city's products, categories and restaurant stop list in state flows and derives
 * display-ready category and product lists from them. The refresh methods fetch data through
 * ApiProvider and emit Loading, then the result, into the private flows. The public categories and
 * products flows combine all three sources, so they re-emit whenever any one changes and yield
 * data only once every source has loaded successfully. updateStopList changes the stop list
 * locally without a request, and searchProducts returns its result directly without touching any
 * flow.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.data.DataState.Empty
import com.selmevo.core.data.DataState.Error
import com.selmevo.core.data.DataState.Initial
import com.selmevo.core.data.DataState.Loading
import com.selmevo.core.data.DataState.Success
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.map
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.product.Product
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.models.Recommendation
import com.selmevo.core_order.models.SearchResult
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ProductsFeature(
    private val apiProvider: ApiProvider
) {
    /**
     * Runs the stop list fetch and the local stop list updates on the IO dispatcher, apart from
     * the caller's coroutine.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    private val _products = MutableStateFlow<DataState<List<Product>>>(Initial)
    private val _stopListGuidsFlow = MutableStateFlow<DataState<StopList>>(Initial)
    private val _categories = MutableStateFlow<DataState<List<Category>>>(Initial)
    val categories: Flow<DataState<List<Category>>> = combine(
        _categories, _products, _stopListGuidsFlow,
    ) { categories, products, stopList ->
        if (
            categories is Success &&
            products is Success &&
            stopList is Success
        ) {
            // Both hidden and stopped products are removed here, so a category whose only products
            // are stopped disappears from the list.
            val finalProductList = products.data.filterNot {
                stopList.data.hidden.contains(it.guid) || stopList.data.stops.contains(it.guid)
            }

            val productsBySectionGuid = finalProductList.groupBy { it.sectionGuid }

            // Categories with an empty parentGuid are never anyone's child; they can appear only
            // as roots in the final filter.
            val categoriesByParent = categories.data
                .filter { it.parentGuid.isNotEmpty() }
                .groupBy { it.parentGuid }

            // A category is kept if it, or any descendant reached through parentGuid links, owns a
            // visible product. For example, if top-level A has child B and only B has products,
            // both A and B are kept.
            fun hasProductsRecursive(category: Category): Boolean {
                val thisCategoryProducts = productsBySectionGuid[category.guid] ?: emptyList()
                if (thisCategoryProducts.isNotEmpty()) return true
                return categoriesByParent[category.guid]?.any { hasProductsRecursive(it) } ?: false
            }

            Success(categories.data.filter(::hasProductsRecursive))
        } else {
            // A stop list that is loading falls through to Error, not Loading.
            if (categories is Loading || products is Loading ||
                categories == Initial || products == Initial || stopList == Initial
            ) {
                Loading()
            } else {
                // The error comes from the first failed source in the order categories, products,
                // stop list; if none has failed (for example, one is Empty), the error is null.
                Error(listOf(categories, products, stopList).filterIsInstance<Error<*>>().firstOrNull()?.error)
            }
        }
    }

    val stopListGuidsStateFlow: StateFlow<DataState<StopList>> = _stopListGuidsFlow

    private val _recommendationsFlow = MutableStateFlow<DataState<List<Recommendation>>>(Initial)
    val recommendationsFlow: Flow<DataState<List<Recommendation>>> = _recommendationsFlow

    val products: Flow<DataState<List<ProductComplexModel>>> = combine(
        _products, _stopListGuidsFlow, _categories
    ) { products, stopListGuids, categories ->
        when (products) {
            is Loading, Initial -> Loading()
            is Error, Empty -> Error()
            is Success -> {
                // The non-null assertions below assume that a successful state always yields data
                // from existingDataOrNull.
                if (products.isSuccessful() && stopListGuids.isSuccessful() && categories.isSuccessful()) {
                    val stopList = stopListGuids.existingDataOrNull()!!
                    val categoryList = categories.existingDataOrNull()!!
                    // Unlike categories, only hidden products are dropped; stopped ones stay and
                    // are flagged through isStopped.
                    products.map { productList ->
                        productList.filterNot { stopList.hidden.contains(it.guid) }.toProductsPresentation(
                            stopList,
                            categoryList,
                        )
                    }
                } else {
                    // A loaded product list still reports Error while the stop list or categories
                    // are loading or failed.
                    Error()
                }
            }
        }
    }

    suspend fun refreshProducts(cityGuid: String?, lang: String?) {
        refreshProductsList(cityGuid, lang)
        // The city is saved only after the product request has finished, and a null city is stored
        // as an empty string.
        SharedPreferencesManager.putCityGuid(cityGuid ?: "")
    }

    suspend fun refreshCategories(cityGuid: String?, lang: String?) {
        // Loading here carries no previous data, unlike the product refresh, which keeps the last
        // list visible.
        _categories.emit(Loading())
        _categories.emit(
            apiProvider.getCategories(cityGuid.orEmpty(), lang.orEmpty()).toState()
        )
    }

    suspend fun refreshStopList(cityGuid: String?, restaurantGuid: String?): DataState<StopList> {
        return scope.async(Dispatchers.IO) {
            // A missing stop list means nothing is stopped or hidden.
            val state = apiProvider.getStopList(cityGuid.orEmpty(), restaurantGuid.orEmpty())
                .map { it ?: StopList(stops = emptyList(), hidden = emptyList()) }
                .toState()
            // Without a restaurant the request is still made with an empty guid, but the shared
            // flow gets an Error, while the caller still receives the API result.
            if (restaurantGuid == null) {
                _stopListGuidsFlow.emit(DataState.Error(Throwable("Restaurant guid was null")))
            } else {
                _stopListGuidsFlow.emit(state)
            }
            state
        }.await()
    }

    fun updateStopList(errorProducts: List<String>) {
        // Runs asynchronously, so the change may not be visible yet when this method returns.
        scope.launch {
            // update applies the change atomically, so it cannot overwrite a concurrent emit in
            // between. Guids are only added to stops when the current state is Success; otherwise
            // errorProducts are dropped. Duplicates are not removed.
            _stopListGuidsFlow.update { currentState ->
                if (currentState is Success) {
                    val updatedStopLists = currentState.data.copy(
                        stops = currentState.data.stops + errorProducts
                    )
                    Success(updatedStopLists)
                } else {
                    currentState
                }
            }
        }
    }

    // Publishes a fixed set of recommendations after a short delay.
    private suspend fun refreshRecommendations() {
        _recommendationsFlow.emit(Loading(_recommendationsFlow.value.existingDataOrNull()))
        delay(2000)
        _recommendationsFlow.emit(
            Success(
                listOf(
                    Recommendation("39f84ad4-0aa1-4aed-b047-a2652ec6b401"),
                    Recommendation("1498229d-2c18-4ffb-a5e8-00e712087382"),
                    Recommendation("5609a1ae-8b73-4830-90b8-19f41f53499a")
                )
            )
        )
    }

    private suspend fun refreshProductsList(cityGuid: String?, lang: String?) {
        // Keeps the previous product list inside Loading so consumers can keep showing it during
        // the reload.
        _products.emit(Loading(_products.value.existingDataOrNull()))
        _products.emit(apiProvider.getProducts(cityGuid.orEmpty(), lang.orEmpty()).toState())
    }

    private fun List<Product>.toProductsPresentation(
        stopList: StopList,
        categories: List<Category>
    ): List<ProductComplexModel> {
        return map {
            ProductComplexModel(
                guid = it.guid,
                title = it.title,
                categoryGuid = it.sectionGuid,
                parentGuid = getParentSection(categories, it.sectionGuid),
                description = it.description,
                ingredients = it.ingredients,
                sort = it.sort,
                price = it.price,
                priceWithDiscount = it.priceWithDiscount,
                measurement = it.measurement,
                image = it.image,
                labels = it.labels,
                nutrients = it.nutrients,
                toppings = it.toppings,
                sushiComboCount = it.sushiComboCount,
                isFavorite = false,
                isStopped = stopList.stops.contains(it.guid)
            )
        }
    }

    private fun getParentSection(
        categories: List<Category>,
        sectionGuid: String
    ): String {
        // The result is the category's parent, the category itself if it is top-level, or an empty
        // string if the section is unknown. For example, a section B under A gives "A", and a
        // top-level section A gives "A".
        val firstOrNull = categories.firstOrNull { it.guid == sectionGuid }
        return firstOrNull?.let { if (it.parentGuid.isNotEmpty()) it.parentGuid else sectionGuid } ?: ""
    }

    suspend fun searchProducts(query: String?, cityGuid: String?): DataState<SearchResult> {
        // The two guid lists correspond by index to the search hits, with missing guids replaced
        // by empty strings; the middle field of SearchResult is always null.
        return apiProvider.getSearchProduct(query.orEmpty(), cityGuid.orEmpty())
            .map { product ->
                SearchResult(
                    product.map { it.productsGuid ?: "" },
                    null,
                    product.map { it.sectionGuid ?: "" },
                )
            }
            .toState()
    }

}
