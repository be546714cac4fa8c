/*
 * Turns the shared product list into live screen state for one product, identified by productGuid,
 * along with the toppings the user has checked. productFlow picks that product's state out of the
 * provider's list. The nutrient, topping and total-price flows are derived from it, and the
 * topping and price flows also combine it with checkedToppingsFlow. checkTopping edits that
 * selection. addToCart reads it, adds the product to the cart, refreshes the order's sushi set and
 * then calls back.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core_api.models.product.Measurement
import com.selmevo.core_api.models.product.Nutrients
import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_main.ProductViewModel
import com.selmevo.feature_main.models.NutrientsPresentation
import com.selmevo.feature_main.models.ToppingsPresentation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import kotlin.math.roundToInt

internal class ProductViewModelImpl(
    override val productGuid: String,
    override val cartProvider: CartProvider,
    private val orderProvider: OrderProvider,
) : ProductViewModel(productGuid = productGuid, cartProvider = cartProvider) {

    /**
     * Koin resolves this lazily on first read. It must stay declared above productFlow, whose
     * initializer reads it during construction.
     */
    private val productsProvider: ProductsProvider by KoinJavaComponent.inject(ProductsProvider::class.java)
    /**
     * Holds the guids of the checked toppings in the order they were checked, starting empty.
     * checkTopping appends a guid only when it is absent, so the list never holds duplicates.
     */
    private val checkedToppingsFlow: MutableStateFlow<List<String>> = MutableStateFlow(value = listOf())
    /**
     * Each list emission becomes one of three states: Success with the matching product, Loading,
     * or Error.
     */
    override val productFlow: Flow<DataState<ProductComplexModel>> =
        productsProvider
            .products
            .map { it.filterProductsByProductGuid(productGuid = productGuid) }
            .filterNotNull()

    override val nutrientsFLow: Flow<List<NutrientsPresentation>> =
        productFlow.map {
            // Both values are null unless the state carries data, so a Loading or Error state
            // still yields the four nutrient entries, built from null values.
            val nutrients = it.existingDataOrNull()?.nutrients
            val measurement = it.existingDataOrNull()?.measurement
            nutrients.toPresentation(measurement = measurement)
        }

    /**
     * Re-emits whenever either the selection or the product state changes, so each topping's
     * isSelected tracks the current checks.
     */
    override val toppingsFlow: Flow<List<ToppingsPresentation>> = combine(
        flow = checkedToppingsFlow,
        flow2 = productFlow,
    ) { selectedToppingsGuids: List<String>, state: DataState<ProductComplexModel> ->
        val toppings = state.existingDataOrNull()?.toppings
        toppings.toPresentation(selectedGuids = selectedToppingsGuids)
    }

    override val totalPriceFlow: Flow<Int> = combine(
        flow = productFlow,
        flow2 = checkedToppingsFlow,
    ) { productState: DataState<ProductComplexModel>, selectedToppings: List<String> ->
        val product = productState.existingDataOrNull()
        // Rounds to the nearest whole number, so a price of 349.5 plus a 50 topping gives 399.5,
        // which becomes 400. A product without data or price yields null, which is dropped, so the
        // last total stays on screen.
        product.calculateTotalPriceWithToppings(purchasedToppingGuids = selectedToppings)?.roundToInt()
    }
        .filterNotNull()

    /**
     * A Success list that does not contain productGuid maps to a fresh Error. Every
     * state other than Success or Loading maps to a fresh Error.
     */
    fun DataState<List<ProductComplexModel>>.filterProductsByProductGuid(productGuid: String): DataState<ProductComplexModel> =
        when (this@filterProductsByProductGuid) {
            is DataState.Success -> data.firstOrNull { it.guid == productGuid }
                ?.let { DataState.Success(data = it) } ?: DataState.Error()
            is DataState.Loading -> DataState.Loading()
            else -> DataState.Error()
        }

    // Toggles the selection of the given topping.
    override fun checkTopping(toppingGuid: String) {
        val toppings = checkedToppingsFlow.value
        // Checking b when the list is [a] gives [a, b]. Checking a again then gives [b].
        checkedToppingsFlow.value =
            if (toppings.contains(element = toppingGuid)) {
                toppings.minus(element = toppingGuid)
            } else {
                toppings.plus(element = toppingGuid)
            }
    }

    override fun addToCart(onAdded: () -> Unit) {
        // The cart and order calls run in order inside viewModelScope. onAdded runs only after
        // both of them return.
        viewModelScope.launch {
            // Captures the toppings that are checked when the coroutine starts.
            val purchasedToppingGuids = checkedToppingsFlow.value
            cartProvider.addProductToCart(productGuid, toppingsGuids = purchasedToppingGuids)
            addSushiSetAndCutlery(productGuid = productGuid)
            onAdded.invoke()
        }
    }

    private suspend fun addSushiSetAndCutlery(productGuid: String) {
        orderProvider.refreshFullSushiSet(productGuid = productGuid)
    }

    /**
     * Adds the Measurement entry only when both the measurement and its unit are present. The four
     * nutrient entries always follow, in a fixed order.
     */
    private fun Nutrients?.toPresentation(measurement: Measurement?): List<NutrientsPresentation> =
        buildList {
            measurement?.let {
                measurement.unit?.let { unit ->
                    add(element = NutrientsPresentation.Measurement(value = measurement.value.toStringWithDigits(3), unit = unit))
                }
            }
            add(element = NutrientsPresentation.Calories(value = this@toPresentation?.calories.toStringWithDigits(0)))
            add(element = NutrientsPresentation.Proteins(value = this@toPresentation?.proteins.toStringWithDigits(0)))
            add(element = NutrientsPresentation.Fats(value = this@toPresentation?.fats.toStringWithDigits(0)))
            add(element = NutrientsPresentation.Carbohydrates(value = this@toPresentation?.carbohydrates.toStringWithDigits(0)))
        }

    /**
     * A null topping list gives an empty list. A topping with no images gets a null image.
     */
    private fun List<Topping>?.toPresentation(selectedGuids: List<String>): List<ToppingsPresentation> =
        buildList {
            this@toPresentation?.forEach {
                add(
                    element = ToppingsPresentation.Topping(
                        guid = it.guid,
                        title = it.title,
                        image = it.images.firstOrNull()?.detail,
                        measureValue = it.measurement.value.toStringWithDigits(0),
                        measureUnit = it.measurement.unit,
                        price = it.price?.toStringWithDigits(0),
                        isSelected = selectedGuids.contains(it.guid),
                    )
                )
            }
        }
}

/**
 * A null product or null price gives null. Checked guids that are not among the product's toppings
 * are skipped, and a topping with a null price counts as 0. For example, price 300 with toppings
 * a=40 and b=null, checked as [a, b, x], gives 340.
 */
internal fun ProductComplexModel?.calculateTotalPriceWithToppings(
    purchasedToppingGuids: List<String>?
): Double? {
    return this?.price?.let {
        val toppings = purchasedToppingGuids?.mapNotNull { guid ->
            this.toppings?.find { it.guid == guid }
        }
        val toppingCalculation = toppings?.sumOf { it.price ?: .0 } ?: 0.0
        it + toppingCalculation
    }
}
