/*
 * Builds the screen state for one catalog section by combining product, category and cart flows
 * from the providers into the product list, subsection tabs, cart indicator, cart sum and the
 * next-section pull data. Products whose parentGuid equals sectionGuid go into productsFlow,
 * grouped by category order. The index of the visible product, reported by the UI, picks the
 * highlighted tab in subsectionsFlow. UI events (visible position, overscroll, tab clicks) write
 * into state and shared flows that feed these streams back out. Every cart change re-emits
 * productsFlow, so per-product cart amounts are recomputed each time.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.extensions.mapData
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.product.Label
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_main.SectionViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.LabelPresentation
import com.selmevo.feature_main.models.NextSections
import com.selmevo.feature_main.models.SectionProductPresentation
import com.selmevo.feature_main.models.SubsectionPresentation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * sectionGuid picks the section whose products and child categories are shown, and productGuid is
 * the product to scroll to once the first product list is built.
 */
class SectionViewModelImpl(
    override val sectionGuid: String,
    override val productGuid: String?,
    private val mainCatalogNavigator: MainCatalogNavigator,
    private val cartProvider: CartProvider,
    private val orderProvider: OrderProvider
) : SectionViewModel(
    sectionGuid = sectionGuid,
    productGuid = productGuid,
    mainCatalogNavigator = mainCatalogNavigator,
    cartProvider = cartProvider
){

    /**
     * The delegate is lazy, but the currentOffset initializer reads it, so it is resolved while
     * the view model is being constructed.
     */
    private val productsProvider by KoinJavaComponent.inject<ProductsProvider>(ProductsProvider::class.java)

    /**
     * Holds the job of the last accepted product click, and handleProductClick checks whether it
     * is still active.
     */
    var debounceJob: Job? = null

    private var initialScrollRequested = false

    /**
     * With replay 1, a collector that starts late still gets the last requested index. tryEmit
     * never suspends, and while a collector still has an earlier index pending, a new one is
     * dropped.
     */
    override val currentCategoryPosition = MutableSharedFlow<Int>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_LATEST
    )

    /**
     * This is an index among Product items only, matching the filterIsInstance lookup in
     * currentSubcategoryGuid, and it starts at 0.
     */
    private val currentVisibleProductPosition = MutableStateFlow(0)

    /**
     * There is no replay or buffer, so emit suspends until a collector takes the value, and
     * nothing is kept for later collectors.
     */
    override val scrollToFlow = MutableSharedFlow<String>()

    private val _currentOffset = MutableStateFlow<Pair<Float, Int>>(0f to 0)

    /**
     * Emits only after categories have delivered data at least once, and then again on each
     * overscroll update.
     */
    override val currentOffset = _currentOffset.combine(
        productsProvider.categories.map { it.existingDataOrNull() }.filterNotNull()
    ) { (offset, state), categories ->
        mapToNextValue(offset to state, categories)
    }

    /**
     * combine waits for all three sources, so nothing is emitted until categories have existing
     * data and the cart flow has emitted.
     */
    override val productsFlow = combine(
        productsProvider.products.mapData {
            it.filter { product -> product.parentGuid == sectionGuid }
        },
        productsProvider.categories.map { it.existingDataOrNull() }.filterNotNull(),
        cartProvider.cartProductsFlow
    ) { productsState, categories, cartProduct ->
        toFlowProductPresentation(productsState, categories, cartProduct)
    }

    //Get current visible category
    private val currentSubcategoryGuid: Flow<String?> = productsFlow.combine(
        currentVisibleProductPosition
    ) { products, position ->
        // Get the category GUID of the product at the current visible position
        products.filterIsInstance<SectionProductPresentation.Product>()
            .getOrNull(position)?.categoryGuid
    }

    /**
     * Products and categories share the same sources as productsFlow. This flow also waits on
     * currentSubcategoryGuid, which needs category data, so the tab placeholders appear only while
     * products load after categories are known.
     */
    override val subsectionsFlow = combine(
        productsProvider.products.mapData {
            it.filter { product -> product.parentGuid == sectionGuid }
        },
        productsProvider.categories,
        currentSubcategoryGuid
    ) { state, categoryState, subcategoryGuid ->
        toSubsectionPresentation(state, categoryState, subcategoryGuid)
    }

    /**
     * Becomes true as soon as the cart holds any entry.
     */
    override val cartProductsFlow = cartProvider.cartProductsFlow.map {
        it.isNotEmpty()
    }

    /**
     * filterNotNull skips states without data, so the last shown sum stays until new data arrives.
     */
    override val cartSumFlow = orderProvider.calculatedCartProductsFlow.map {
        toCartSum(it.existingDataOrNull())
    }.filterNotNull()

    /**
     * Nothing is emitted until a category with guid equal to sectionGuid exists.
     */
    override val categoryNameFlow = productsProvider.categories.map {
        dataState -> dataState.existingDataOrNull()?.find { it.guid == sectionGuid }?.title
    }.filterNotNull()

    override fun handleProductClick(productGuid: String) {
        // Ignore the click while the previous one is still being handled.
        if (debounceJob?.isActive == true) return

        // openProduct runs inside the job, so the ignore window covers its own suspension plus the
        // 2000 ms delay.
        debounceJob = viewModelScope.launch {
            mainCatalogNavigator.openProduct(productGuid)
            delay(2000) // further clicks stay ignored for a while after opening the product
        }
    }


    private fun scrollToProduct(productGuid: String?) {
        viewModelScope.launch {
            // A null or empty guid skips the scroll. Otherwise the scroll is emitted after a 1000
            // ms delay, giving the list time to show.
            if (!productGuid.isNotNullOrEmpty()) return@launch
            delay(1000)
            scrollToFlow.emit(productGuid ?: "")
        }
    }

    override fun handleSubcategoryClick(subcategoryGuid: String) {
        viewModelScope.launch {
            // first() runs a fresh combine and takes its first list. Products come before
            // CartButtonMargin, so the index points at a product row. For example, if category A
            // has 2 products, clicking B gives 2.
            val firstProductOfChosenCategory = productsFlow.first().indexOfFirst {
                it is SectionProductPresentation.Product &&
                        it.categoryGuid == subcategoryGuid
            }
            // During loading or error there are no Product items, the index is -1, and nothing is
            // emitted.
            if (firstProductOfChosenCategory != -1) {
                currentCategoryPosition.tryEmit(firstProductOfChosenCategory)
            }
        }
    }

    override fun refresh() {
        viewModelScope.launch {
            // Stop lists are refreshed only after the product refresh call returns.
            productsProvider.refreshProducts()
            productsProvider.refreshStopLists()
        }
    }

    /**
     * Null input gives null, which cartSumFlow then filters out.
     */
    internal fun toCartSum(calculatedCartProduct: List<CalculatedCartProduct>?) = calculatedCartProduct
        ?.let { calculateCartProducts(it) }

    /**
     * @return sum of the product prices, formatted without decimal digits
     */
    private fun calculateCartProducts(products: List<CalculatedCartProduct>): String = products
        .mapNotNull { it?.price }
        .sum()
        .toStringWithDigits(0)

    /**
     * The UI reports this as a Product index, and it drives which subsection tab is selected.
     */
    override fun onCurrentVisiblePositionChanged(position: Int) {
        currentVisibleProductPosition.value = position
    }

    override fun openCart() {
        mainCatalogNavigator.openCart()
    }

    override fun addToCart(productGuid: String) {
        viewModelScope.launch {
            // Added with an empty toppings list, and the sushi set refresh starts only after this
            // call returns.
            cartProvider.addProductToCart(productGuid, emptyList())
            addSushiSet(productGuid)
        }
    }

    override fun handleOverScroll(offset: Float, currentState: Int) {
        _currentOffset.value = offset to currentState
    }

    /**
     * A null guid is ignored.
     */
    override fun replaceCategory(guid: String?) {
        guid?.let { mainCatalogNavigator.replaceCategory(it) }
    }

    private fun addSushiSet(productGuid: String) {
        // Runs in its own coroutine, so addToCart's job does not wait for the refresh.
        viewModelScope.launch {
            orderProvider.refreshFullSushiSet(productGuid)
        }
    }

    /**
     * Initial and Loading give LOADING_ITEMS_COUNT placeholders, while Error and Empty give one
     * Error item.
     */
    private fun toFlowProductPresentation(
        dataState: DataState<List<ProductComplexModel>>,
        categories: List<Category>,
        cartProducts: List<CartProduct>
    ) = when (dataState) {
        is DataState.Success -> toProductPresentation(dataState.data, categories, cartProducts) {
            // Runs on every Success emission, including each cart change; the scroll to the
            // constructor's productGuid is requested only the first time.
            if (!initialScrollRequested) {
                initialScrollRequested = true
                scrollToProduct(productGuid)
            }
        }
        is DataState.Initial,
        is DataState.Loading ->  List(LOADING_ITEMS_COUNT) {
            SectionProductPresentation.Loading
        }
        is DataState.Error,
        DataState.Empty -> listOf(SectionProductPresentation.Error)
    }

    /**
     * Tabs list every child category of the section sorted by sort, including ones with no
     * products. Clicking such a tab finds index -1 in handleSubcategoryClick and does nothing.
     */
    private fun toSubsectionPresentation(
        state: DataState<List<ProductComplexModel>>,
        categoryState: DataState<List<Category>>,
        currentVisibleCategoryGuid: String?
    ) = when (state) {
        is DataState.Success -> categoryState.existingDataOrNull()?.filter {
            it.parentGuid == sectionGuid
        }?.sortedBy {
            it.sort
        }?.toSubsectionPresentation(
            currentVisibleCategoryGuid
        ) ?: emptyList()

        is DataState.Initial,
        is DataState.Loading -> List(LOADING_SUBCATEGORIES_ITEMS_COUNT) {
            SubsectionPresentation.Loading
        }

        else -> emptyList()
    }

    /**
     * A tab is selected when its guid equals the visible category guid. A null guid selects none.
     */
    private fun List<Category>.toSubsectionPresentation(
        currentVisibleCategoryGuid: String?
    ) = this.map {
        SubsectionPresentation.Subsection(
            guid = it.guid,
            title = it.title,
            isSelected = it.guid == currentVisibleCategoryGuid
        )
    }

    /**
     * cartAmount sums all cart entries with the same productGuid, so entries of 2 and 1 show "3",
     * and a total of 0 becomes null. The margin item is appended last, and initialScroll runs
     * after the list is filled.
     */
    private fun List<ProductComplexModel>.toPresentation(
        cartProducts: List<CartProduct>,
        initialScroll: () -> Unit
    ): List<SectionProductPresentation> = mutableListOf<SectionProductPresentation>().apply {
        this@toPresentation.mapTo(this) { product -> SectionProductPresentation.Product(
            guid = product.guid,
            title = product.title,
            description = product.description?.takeIf { it.isNotEmpty() },
            measurementUnit = product.measurement?.unit,
            measurementValue = product.measurement?.value?.toStringWithDigits(3),
            price = product.price?.toStringWithDigits(0),
            imageUrl = product.image?.detailFull,
            labels = product.labels?.map { it.toLabelPresentation() },
            categoryGuid = product.categoryGuid,
            cartAmount = cartProducts.filter {
                it.productGuid == product.guid
            }.sumOf {
                it.amount }
                .takeIf {
                it > 0}?.toString(),
            isAvailable = !product.isStopped,
            ingredients = product.ingredients
        ) }
    //ADD MARGIN TO THE END OF THE LIST IF CART PRODUCTS ARE NOT EMPTY
        .apply {
            if (cartProducts.isNotEmpty()) add(SectionProductPresentation.CartButtonMargin)
        }

        initialScroll()
    }

    /**
     * Returns amount × (base price + selected topping prices). For example, amount 2, price 300
     * and toppings 50 and 20 give 740. It returns null when the product or its base price is
     * missing.
     */
    private fun calculateCartProducts(
        cartProduct: CartProduct,
        products: List<ProductComplexModel>
    ): Double? {
        // Find the product that matches the product guid
        val matchingProduct = products.find { it.guid == cartProduct.productGuid } ?: return null

        // Filter toppings that match the cartProduct.toppingsGuids
        val matchingToppings = matchingProduct.toppings?.filter { topping ->
            cartProduct.toppingsGuids.find { it == topping.guid } != null
        }

        // Calculate the price for the matching toppings
        val initialPrice = matchingProduct.price ?: return null
        // A topping with a null price counts as 0, and no matching toppings adds 0.
        val totalToppingPrice = matchingToppings?.sumOf { it.price ?: 0.0 } ?: 0.0
        val amount = cartProduct.amount

        return amount * (initialPrice + totalToppingPrice)
    }

    private fun Label.toLabelPresentation() = LabelPresentation(
        imageUrl = image?.detailFull ?: "" // Если icon не задан, используем пустую строку
    )

    /**
     * Categories are ordered by sort, and products follow that order grouped by category. Within a
     * category, stopped products go last because false sorts before true, and sortedBy keeps the
     * provider order otherwise. Products whose categoryGuid matches no category are left out.
     */
    private fun toProductPresentation(
        products: List<ProductComplexModel>,
        categories: List<Category>,
        cartProducts: List<CartProduct>,
        initialScroll: () -> Unit
    ): List<SectionProductPresentation> =
        categories
            // Avoiding empty categories here
            .filter { category -> products.any { it.categoryGuid == category.guid } }
            .sortedBy { it.sort }
            .map { it.guid }
            .flatMap { categoryGuid ->
                products.filter { it.categoryGuid == categoryGuid }
                    .sortedBy { it.isStopped }
            }
            .toPresentation(cartProducts, initialScroll)

    private fun mapToNextValue(pair: Pair<Float, Int>, categories: List<Category>): NextSections {
        val offset = pair.first
        val state = pair.second
        // Halves the overscroll offset and drops its sign, so an offset of -150 gives 75.
        val currentLiftedPercentage = abs(offset / 2).roundToInt()
        // Only categories whose parentGuid is empty are considered.
        val filteredCategories = categories.filter { it.parentGuid == "" }
        val categoryIndex = filteredCategories.indexOfLast { it.guid == sectionGuid }
        // The index wraps to the first category after the last one, so with 3 categories and the
        // section at index 2, (2+1)%3 gives 0. If the section is not found, the index is -1 and
        // category 0 is picked.
        val nextCategory = filteredCategories[(categoryIndex + 1) % filteredCategories.size]

        return NextSections(currentLiftedPercentage, nextCategory.title, nextCategory.guid, state)
    }

    companion object {

        /**
         * This is the number of placeholder product rows shown while loading.
         */
        const val LOADING_ITEMS_COUNT = 9
        /**
         * This is the number of placeholder tabs shown while products load.
         */
        const val LOADING_SUBCATEGORIES_ITEMS_COUNT = 4
    }
}
