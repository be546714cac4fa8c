/*
 * Abstract view model for a catalog section opened by section GUID, with an optional product GUID,
 * built on BaseViewModel with the main catalog navigator. The screen collects subsections,
 * products, cart presence and sum, the category name and a NextSections offset. It reports
 * scrolling, over-scroll, visible position and clicks back through the commands.
 */
package com.selmevo.feature_main

import com.selmevo.core.ui.BaseViewModel
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.NextSections
import com.selmevo.feature_main.models.SectionProductPresentation
import com.selmevo.feature_main.models.SubsectionPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

abstract class SectionViewModel(
    open val sectionGuid: String,
    open val productGuid: String?,
    mainCatalogNavigator: MainCatalogNavigator,
    cartProvider: CartProvider
) : BaseViewModel(mainCatalogNavigator) {

    /**
     * These two flows are typed as mutable, so anything holding the view model can both collect
     * and emit scroll targets and category positions.
     */
    abstract val scrollToFlow: MutableSharedFlow<String>
    abstract val subsectionsFlow: Flow<List<SubsectionPresentation>>
    abstract val productsFlow: Flow<List<SectionProductPresentation>>
    abstract val cartProductsFlow: Flow<Boolean>
    abstract val cartSumFlow: Flow<String>
    abstract val categoryNameFlow: Flow<String>
    abstract val currentOffset: Flow<NextSections>

    abstract val currentCategoryPosition: MutableSharedFlow<Int>

    abstract fun handleOverScroll(offset: Float, currentState: Int)
    abstract fun replaceCategory(guid: String?)
    abstract fun handleSubcategoryClick(subcategoryGuid: String)
    abstract fun handleProductClick(productGuid: String)
    abstract fun refresh()
    abstract fun openCart()
    abstract fun onCurrentVisiblePositionChanged(position: Int)
    abstract fun addToCart(productGuid: String)
}
