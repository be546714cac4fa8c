/*
 * Drives a product search screen. Queries pushed through updateSearchQuery land in a state flow
 * that init collects, and each new query cancels the previous search job before writing Initial,
 * Error, Loading or the provider's result into searchResult. searchResultFlow combines that state
 * with recommendations, products, cart contents and categories and turns it into adapter items,
 * while cartSumFlow prices the cart from the same product list. Queries only take effect while
 * init is being collected; navigation and cart actions are passed straight to the navigator and
 * providers.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_cart.api.CartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.models.Recommendation
import com.selmevo.core_order.models.SearchResult
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_main.SearchProductViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.SearchProductAdapterPresentation
import com.selmevo.feature_main_impl.enums.ExcludeCategories
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.net.UnknownHostException
import com.selmevo.core_api.models.product.Label
import com.selmevo.feature_main.models.LabelPresentation

class SearchProductViewModelImpl(
    private val productsProvider: ProductsProvider,
    private val cartProvider: CartProvider,
    private val navigator: MainCatalogNavigator,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val orderProvider: OrderProvider,
) : SearchProductViewModel() {

    /**
     * A StateFlow drops a value equal to the current one, so re-entering the same query does not
     * search again. The initial empty string maps to the Initial state, and the current value is
     * also echoed back in empty-result suggestions.
     */
    private val searchQueryFlow: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Has no replay, so a suggestion emitted while nothing collects suggestionFlow is lost.
     */
    private val _suggestionFlow: MutableSharedFlow<String> = MutableSharedFlow()
    /**
     * Kept so that the next query, or refresh, can cancel a search that is still running.
     */
    private var searchQueryJob: Job? = null

    /**
     * Single source of search state; searchResultFlow re-renders from it, and only search writes
     * it.
     */
    private val searchResult: MutableStateFlow<DataState<SearchResult>> =
        MutableStateFlow(DataState.Initial)

    override val suggestionFlow: Flow<String> = _suggestionFlow

    /**
     * Emits null while the product list has no data or the cart is empty. Cart lines whose product
     * is missing or has no price are left out of the total.
     */
    override val cartSumFlow = cartProvider.cartProductsFlow
        .combine(productsProvider.products.map { it.existingDataOrNull() }) { cartProducts, products ->
            if (products != null && cartProducts.isNotEmpty()) {
                val totalSum = cartProducts
                    .mapNotNull { cartProduct -> calculateCartProducts(product = cartProduct, products = products) }
                    .sum()

                // Example: one product priced 300 with a 50 topping and amount 2 gives 2 * (50 +
                // 300) = 700, formatted with 0 digits.
                totalSum.toStringWithDigits(0)
            } else {
                null
            }
        }

    /**
     * Re-emits whenever any of the five sources changes. Sources without data reach toPresentation
     * as null; the cart list is passed as it is.
     */
    override val searchResultFlow = combine(
        searchResult,
        productsProvider.recommendations,
        productsProvider.products,
        cartProvider.cartProductsFlow,
        productsProvider.categories
    ) { searchResult, recommendations, products, cartProducts, categories ->
        searchResult.toPresentation(
            recommendations.existingDataOrNull(),
            products.existingDataOrNull(),
            categories.existingDataOrNull(),
            cartProducts
        )
    }

    override suspend fun init() {
        // Collecting a StateFlow never completes, so this suspends for as long as the caller's
        // scope lives.
        searchQueryFlow.collect { query -> search(query) }
    }

    private suspend fun search(query: String) {
        // Cancels the previous job before any branch writes state, so each new query starts from a
        // single running search.
        searchQueryJob?.cancel()
        if (query.isEmpty()) {
            searchResult.value = DataState.Initial
            return
        }

        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid

        if (cityGuid == null) {
            // No saved city gives an Error without a throwable, which toErrorItemPresentation
            // renders as ErrorNetworkItem.
            searchResult.value = DataState.Error()
            return
        }

        // Loading is shown at once. The request itself runs in its own job so the query collector
        // is not blocked and the next query can cancel it.
        searchResult.value = DataState.Loading()

        searchQueryJob = viewModelScope.launch {
            searchResult.value = productsProvider.searchProducts(cityGuid, query)
        }
    }

    override suspend fun updateSearchQuery(query: String) {
        // Emitting to a StateFlow does not suspend, and an unchanged query is ignored; refresh
        // exists for that case.
        searchQueryFlow.emit(query)
    }

    override fun openProduct(productGuid: String) =
        navigator.openProduct(productGuid)

    override fun openCategory(categoryGuid: String) {
        navigator.openCategory(guid = categoryGuid)
    }

    override fun applySearchSuggestion(query: String) {
        viewModelScope.launch {
            _suggestionFlow.emit(query)
        }
    }

    override fun addToCart(productGuid: String) {
        viewModelScope.launch {
            cartProvider.addProductToCart(
                productGuid = productGuid,
                toppingsGuids = emptyList()
            )
            // Runs after addProductToCart returns and starts its own coroutine for the sushi set
            // refresh.
            addSushiSetAndCutlery(productGuid)
        }
    }

    private fun addSushiSetAndCutlery(productGuid: String) {
        viewModelScope.launch {
            orderProvider.refreshFullSushiSet(productGuid)
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            // Runs the current query again; the query flow would skip it as unchanged.
            search(searchQueryFlow.value)
        }
    }

    override fun openHome() {
        navigator.openHome()
    }

    override fun openCart() {
        navigator.openCart()
    }

    /**
     * Unit price is the product price plus the prices of the toppings whose guids are on the cart
     * line, with a missing topping price counting as 0, multiplied by the amount. Returns null
     * when the product is absent or has no price.
     */
    private fun calculateCartProducts(
        product: CartProduct,
        products: List<ProductComplexModel>
    ): Double? {
        val currentProduct = products.find { it.guid == product.productGuid } ?: return null
        val currentCartProductTopping =
            currentProduct.toppings?.filter { toppings -> product.toppingsGuids.any { it == toppings.guid } }

        return currentProduct.price?.let { price ->
            product.amount * ((currentCartProductTopping?.sumOf { it.price ?: 0.0 } ?: 0.0) + price)
        }
    }

    private fun List<Recommendation>.toRecommendationsPresentation(
        productList: List<ProductComplexModel>?
    ): SearchProductAdapterPresentation.Recommendations? {
        val recommendations = mapNotNull { recommendation ->
            val product =
                productList?.find { it.guid == recommendation.productGuid } ?: return@mapNotNull null
            SearchProductAdapterPresentation.Recommendation(
                product.guid,
                product.title,
                product.price?.toStringWithDigits(0),
                product.image?.preview
            )
        }

        return if (recommendations.isNotEmpty()) {
            SearchProductAdapterPresentation.Recommendations(recommendations)
        } else {
            null
        }
    }

    /**
     * Maps each search state to adapter items. Empty shows a suggestion built from a random
     * category, since it carries no suggestion query.
     */
    private fun DataState<SearchResult>.toPresentation(
        recommendations: List<Recommendation>?,
        productList: List<ProductComplexModel>?,
        categories: List<Category>?,
        cartProducts: List<CartProduct>,
    ): List<SearchProductAdapterPresentation> = when (this) {

        is DataState.Initial ->
            toInitialPresentation(
                recommendations,
                productList,
                categories
            )

        is DataState.Loading -> {
            listOf(
                SearchProductAdapterPresentation.Loading
            )
        }

        is DataState.Success -> {
            data.toSuccessfulPresentation(productList, categories, cartProducts)
        }

        is DataState.Empty -> {
            toEmptyItemPresentation(categories, null)
        }

        is DataState.Error -> {
            error.toErrorItemPresentation()
        }
    }

    /**
     * Shows the category menu when categories have loaded and an empty list otherwise.
     */
    private fun toInitialPresentation(
        recommendations: List<Recommendation>?,
        productList: List<ProductComplexModel>?,
        categories: List<Category>?,
    ): List<SearchProductAdapterPresentation> {
        return buildList {
            if (categories != null) {
                val categoriesPresentation = categories.toCategoriesPresentation()
                addAll(categoriesPresentation)
            }
        }
    }

    /**
     * Keeps only root categories, those with an empty parentGuid, behind a MenuTitle header. A
     * non-empty list with no root categories still yields the lone header.
     */
    private fun List<Category>.toCategoriesPresentation(): List<SearchProductAdapterPresentation> {
        return if (isNotEmpty()) {
            SearchProductAdapterPresentation.MenuTitle + filter { it.parentGuid.isEmpty() }
                .map { category ->
                    SearchProductAdapterPresentation.Category(
                        categoryGuid = category.guid,
                        title = category.title,
                        imageUrl = category.images.firstOrNull()?.preview
                    )
                }
        } else {
            listOf()
        }
    }

    private fun List<ProductComplexModel>.toProductsPresentation(cartProducts: List<CartProduct>): List<SearchProductAdapterPresentation> {
        return if (isNotEmpty()) {
            // The sort applies to the mapped products before the header is prepended, so
            // ProductsTitle stays first. The stable sort puts available products ahead of stopped
            // ones and keeps their relative order.
            SearchProductAdapterPresentation.ProductsTitle + map { model ->
                SearchProductAdapterPresentation.Product(
                    productGuid = model.guid,
                    title = model.title,
                    imageUrl = model.image?.detail,
                    cartAmount = getProductAmountInCart(cartProducts, model.guid),
                    price = model.price?.toStringWithDigits(0).orEmpty(),
                    isAvailable = !model.isStopped,
                    labels = model.labels?.toPresentation()
                )
            }.sortedByDescending { it.isAvailable }
        } else {
            listOf()
        }
    }

    /**
     * Sections keep the order of the provider's category and product lists, not the order of the
     * search result's guids. A section is skipped when its guid set is empty or its source list
     * has not loaded.
     */
    private fun SearchResult.toSuccessfulPresentation(
        productList: List<ProductComplexModel>?,
        categories: List<Category>?,
        cartProducts: List<CartProduct>
    ): List<SearchProductAdapterPresentation> = buildList {
        if (categoriesGuids.isNotEmpty() && categories != null) {
            val categoriesResult = categories
                .filter { it.guid in categoriesGuids }
            val categoriesPresentation = categoriesResult
                .toCategoriesPresentation()
            addAll(categoriesPresentation)
        }

        if (productGuids.isNotEmpty() && productList != null) {
            val productResult = productList.filter { it.guid in productGuids }
            val productSectionPresentation = productResult
                .toProductsPresentation(cartProducts)
            addAll(productSectionPresentation)
        }

        // Checks the list being built. Because buildList is inline, the return exits
        // toSuccessfulPresentation with the suggestion item and discards the empty list.
        if (isEmpty()) {
            return toEmptyItemPresentation(
                categories,
                suggestionQuery
            )
        }
    }

    // Picks a random category title, skipping excluded categories, to suggest as a new query
    private fun getRandomFilteredExcludeCategory(categories: List<Category>?): String? {
        // Returns null when categories are null or every category title is excluded.
        return categories
            ?.filter { category ->
                ExcludeCategories.values().map { excludeCategory -> excludeCategory.title }
                    .none { category.title == it }
            }
            ?.randomOrNull()
            ?.title
    }

    /**
     * UnknownHostException maps to ErrorServerItem; any other throwable, including null, maps to
     * ErrorNetworkItem.
     */
    private fun Throwable?.toErrorItemPresentation(): List<SearchProductAdapterPresentation> =
        if (this is UnknownHostException) {
            listOf(
                SearchProductAdapterPresentation.ErrorServerItem(this)
            )
        } else {
            listOf(
                SearchProductAdapterPresentation.ErrorNetworkItem(this)
            )
        }

    /**
     * Both branches return one SearchSuggestion that echoes the current query. The suggestion may
     * be null when no eligible category exists.
     */
    private fun toEmptyItemPresentation(
        categories: List<Category>?,
        suggestionQuery: String?
    ): List<SearchProductAdapterPresentation> =
        if (suggestionQuery != null) {
            listOf(
                SearchProductAdapterPresentation.SearchSuggestion(
                    searchQuery = searchQueryFlow.value,
                    suggestion = suggestionQuery
                )
            )
        } else {
            val randomCategoryTitle = getRandomFilteredExcludeCategory(categories)
            listOf(
                SearchProductAdapterPresentation.SearchSuggestion(
                    searchQuery = searchQueryFlow.value,
                    suggestion = randomCategoryTitle
                )
            )
        }

    /**
     * Sums amounts across all cart lines of the product, such as lines with different toppings:
     * amounts 1 and 2 give 3. A total of 0 becomes null.
     */
    private fun getProductAmountInCart(
        cartProducts: List<CartProduct>,
        currentProductGuid: String
    ): Int? = cartProducts
        .filter { it.productGuid == currentProductGuid }
        .sumOf { it.amount }
        .takeIf { it > 0 }

}

/**
 * Each label becomes its full detail image URL, or an empty string when the label has no image.
 */
internal fun List<Label>.toPresentation(): List<LabelPresentation> {
    return map {
        LabelPresentation(
            it.image?.detailFull.orEmpty()
        )
    }
}
