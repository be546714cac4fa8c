/*
 * Drives the cart screen by merging cart contents, order settings, the address message, delivery
 * availability and network status into one list of adapter items. It separately merges the minimum
 * price, the order sum and the saved address into a minimum-order check. Each user action launches
 * a coroutine in viewModelScope that calls the cart provider, the order provider or the navigator,
 * and the providers' flows then feed the two combined flows again. Building the item list also
 * refills stopCartIdList, which clearStoppedProducts reads, so stopped toppings can only be
 * removed by id after the list has been built at least once.
 */
package com.selmevo.feature_main_impl

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.selmevo.app_config.AppConfigProvider
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core.extensions.ConnectivityObserver.Status
import com.selmevo.core.extensions.launchAll
import com.selmevo.core.extensions.roundUpToInt
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core.ui.providers.InfoMessage
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.views.loading_button.counter.CounterState
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.models.OrderSettings
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_delivery_map.model.DeliveryTimeExceptions
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_main.CartViewModel
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.CartAdapterPresentation
import com.selmevo.feature_main.models.MinPricePresentation
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Exposes two combined flows for the cart screen and maps screen actions onto the cart provider,
 * order provider and navigator; no cart state is kept here apart from the job, id set and
 * connectivity flow below.
 */
internal class CartViewModelImpl(
    internal val cartProvider: CartProvider,
    private val productsProvider: ProductsProvider,
    internal val mainCatalogNavigator: MainCatalogNavigator,
    internal val orderProvider: OrderProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val appConfigProvider: AppConfigProvider,
    private val messageProvider: InfoMessageProvider,
    private val app: Application,
    private val connectivityObserver: ConnectivityObserver
) : CartViewModel() {

    /**
     * Holds the coroutine started by openOrdering, so a second tap while it is still running is
     * ignored.
     */
    private var debounceJob: Job? = null

    /**
     * Filled only while toCartPresentation runs, with the cart ids of items whose topping is
     * stopped, and read by clearStoppedProducts; being a set, adding the same id twice keeps one
     * entry.
     */
    private val stopCartIdList = mutableSetOf<Long>()

    /**
     * Starts as Available so the cart is not shown as a network error before the observer reports
     * its first status; init copies every observed status into it.
     */
    internal val _connectivityStateFlow = MutableStateFlow<Status>(Status.Available)

    /**
     * combine waits until all five sources have emitted once, then rebuilds the whole item list
     * whenever any of them emits again.
     */
    override val cartProductFlow =
        combine(
            orderProvider.calculatedCartProductsFlow,
            orderProvider.orderParametersFlow,
            deliveryAddressProvider.getAddressMessagesFlow().map { state ->
                if (state is DataState.Success) state.data else null
            },
            deliveryAddressProvider.getDeliveryInfoFlow(),
            _connectivityStateFlow
        ) { cartProductState, orderParameters, addressInfoMessage, deliveryInfo, connection ->
            toPresentation(
                cartProductState,
                orderParameters,
                addressInfoMessage,
                deliveryInfo,
                connection
            ).sortedWith(CartProductSortComparator())
        }

    override val minPricePresentationFlow =
        combine(
            // Falls back to 500 when there is no saved address or it has no restaurant info.
            MinPriceFlow(deliveryAddressProvider.getAddressLocalDomainModelFlow()),
            orderProvider.orderSumFlow,
            deliveryAddressProvider.getAddressLocalDomainModelFlow()
        ) { minPrice: Double, orderPrice: Double, addressLocalDomainModel ->

            when {
                // Pickup orders are always valid, with a minimum of 0, but diff is still measured
                // against minPrice: order 350.7 and minimum 500 give price 350 and diff 149.
                addressLocalDomainModel?.isPickUp == true -> {
                    MinPricePresentation(
                        true,
                        0,
                        orderPrice.toInt(),
                        (orderPrice - minPrice).absoluteValue.toInt()
                    )
                }
                else -> {
                    // Delivery orders are checked against the minimum price.
                    provideMinOrderPriceCheck(minPrice, orderPrice)
                }
            }
        }

    init {
        // Re-evaluates the summary flag on every successful cart emission: it is set to true when
        // any item is in the sushi category and false otherwise, so adding or removing such an
        // item flips it.
        viewModelScope.launch {
            orderProvider
                .calculatedCartProductsFlow
                .filterIsInstance<DataState.Success<List<CalculatedCartProduct>>>()
                .collect { calculatedCartProductsState ->
                    val isSummarySetting =
                        calculatedCartProductsState.data.any { it.isSushiCategory }
                    orderProvider.setSummaryChecked(isSummarySetting)
                }
        }

        viewModelScope.launch {
            // Loads stop lists once on creation; refresh() reloads them together with the products
            // and delivery info.
            productsProvider.refreshStopLists()
        }

        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher; the delivery info it loads reaches the item list through
            // getDeliveryInfoFlow.
            deliveryAddressProvider.updateDeliveryInfo()
        }

        viewModelScope.launch {
            // Mirrors connectivity changes into the state flow for as long as viewModelScope
            // lives.
            connectivityObserver.observe().collect { status ->
                _connectivityStateFlow.emit(status)
            }
        }
    }

    override fun clearCart() {
        // Nothing is cleared until the user accepts the confirmation.
        mainCatalogNavigator.showConfirmationClearCart {
            viewModelScope.launch {
                cartProvider.clearCart()
                // The sushi set is cleared in a separate coroutine that is launched only after
                // clearCart returns.
                clearSushiSet()
            }
        }
    }

    internal fun clearSushiSet() {
        viewModelScope.launch {
            orderProvider.clearFullSushiSet()
        }
    }

    override fun clearStoppedProducts() {
        viewModelScope.launch {
            // If no stop list is available, nothing is removed at all, including the
            // stopped-topping ids.
            val productsGuid = productsProvider.getStopListGuids()?.stops ?: return@launch
            cartProvider.clearByProductsGuid(productsGuid)
            // Items with a stopped topping are removed by cart id, taken from the set that was
            // filled when the list was last built.
            cartProvider.removerCartProductByIds(stopCartIdList.toList())
        }
    }

    override fun handleBack() {
        mainCatalogNavigator.back()
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            // Passes this IO coroutine scope and the three refresh calls to launchAll.
            launchAll(
                this,
                deliveryAddressProvider::updateDeliveryInfo,
                productsProvider::refreshStopLists,
                productsProvider::refreshProducts
            )
        }
    }

    override fun openHome() {
        mainCatalogNavigator.openHome()
    }

    override fun deleteCartProduct(
        cartId: Long,
        count: Int,
        title: String,
        productGuid: String
    ) {
        // With more than one unit, one unit is removed at once; the last unit needs confirmation
        // with the product title.
        if (count > 1) {
            removeCartProductAndCutlery(cartId, productGuid)
        } else {
            mainCatalogNavigator.showConfirmationDeleteProduct(title) {
                removeCartProductAndCutlery(cartId, productGuid)
            }
        }
    }

    private fun removeCartProductAndCutlery(cartId: Long, productGuid: String) {
        viewModelScope.launch {
            // The item is removed before the sushi set is recalculated for its product guid, so
            // the recalculation runs against the updated cart.
            cartProvider.removeCartProduct(cartId)
            orderProvider.refreshFullSushiSet(productGuid)
        }
    }

    override fun copyCartProduct(cartId: Long, productGuid: String) {
        viewModelScope.launch {
            // The copy is made first and the sushi set is recalculated afterwards, in the same
            // order as removal.
            cartProvider.copyCartProduct(cartId)
            orderProvider.refreshFullSushiSet(productGuid)
        }
    }

    override fun deleteSameCartProducts(cartId: Long, title: String, count: Int, productGuid: String) {
        viewModelScope.launch {
            // Deletes the items matching cartId and then recalculates the sushi set for the
            // product.
            cartProvider.deleteSameProducts(cartId)
            orderProvider.refreshFullSushiSet(productGuid)
        }

    }

    override fun incrementSet() {
        viewModelScope.launch {
            orderProvider.incrementSetCount()
        }
    }

    override fun decrementSet() {
        viewModelScope.launch {
            orderProvider.decrementSetCount()
        }
    }

    override fun incrementCutlery() {
        viewModelScope.launch {
            orderProvider.incrementCutleryCount()
        }
    }

    override fun decrementCutlery() {
        viewModelScope.launch {
            orderProvider.decrementCutleryCount()
        }
    }

    override fun incrementGinger() {
        viewModelScope.launch {
            orderProvider.incrementGingerCount()
        }
    }

    override fun decrementGinger() {
        viewModelScope.launch {
            orderProvider.decrementGingerCount()
        }
    }

    override fun incrementWasabi() {
        viewModelScope.launch {
            orderProvider.incrementWasabiCount()
        }
    }

    override fun decrementWasabi() {
        viewModelScope.launch {
            orderProvider.decrementWasabiCount()
        }
    }

    override fun incrementSauce() {
        viewModelScope.launch {
            orderProvider.incrementSauceCount()
        }
    }

    override fun decrementSauce() {
        viewModelScope.launch {
            orderProvider.decrementSauceCount()
        }
    }

    override fun setSummarySetting() {
        viewModelScope.launch {
            // Called without an argument, unlike the call in init that passes the computed flag.
            orderProvider.setSummaryChecked()
        }
    }

    override fun openOrdering() {
        // A tap while the previous run is still active returns at once; once that job finishes,
        // taps work again.
        if (debounceJob?.isActive == true) {
            return
        }
        debounceJob = viewModelScope.launch {
            // The preparation routine runs on IO, and checkOrder and navigation only follow after
            // it has finished.
            withContext(Dispatchers.IO) {
                openOrderingRoutine()
            }
            orderProvider.checkOrder()
            mainCatalogNavigator.openOrdering()
        }
    }

    override fun openProduct(productGuid: String) {
        mainCatalogNavigator.openProduct(productGuid)
    }

    private fun provideMinOrderPriceCheck(
        minPrice: Double,
        orderPrice: Double
    ): MinPricePresentation {
        // A minimum of 500 with an order of 420.9 gives isValid false, price 420 and diff 79;
        // toInt drops the fraction, and absoluteValue keeps diff positive when the order is above
        // the minimum.
        return MinPricePresentation(
            isValid = (minPrice <= orderPrice),
            minPrice = minPrice.toInt(),
            price = orderPrice.toInt(),
            diff = (orderPrice - minPrice).absoluteValue.toInt()
        )
    }

    private fun toPresentation(
        cartProductState: DataState<List<CalculatedCartProduct>>,
        orderParameters: OrderSettings,
        addressInfoMessage: AddressInfoMessage?,
        deliveryInfo: DeliveryTimeState,
        connection: Status
    ): List<CartAdapterPresentation> = when (connection) {
        // A lost or unavailable network hides the cart entirely behind a single NetworkError row,
        // whatever the other inputs are.
        Status.Unavailable, Status.Lost -> listOf(CartAdapterPresentation.NetworkError)
        else -> {
            when (deliveryInfo) {
                is DeliveryTimeState.OutOfZone -> listOf(CartAdapterPresentation.ServerError)
                DeliveryTimeState.NoResponseProvider,
                is DeliveryTimeState.Loading,
                is DeliveryTimeState.InvalidTimeMessage,
                is DeliveryTimeState.ValidZone -> {
                    // The cart is shown only while delivery info is loading, valid, carries a time
                    // message or has no response provider.
                    when (cartProductState) {
                        is DataState.Loading, DataState.Initial -> {
                            (1..LOADING_ITEM_COUNT).map { CartAdapterPresentation.Loading }
                        }
                        is DataState.Error -> listOf(CartAdapterPresentation.ServerError)
                        is DataState.Success -> {
                            toCartPresentation(
                                cartProductState.data,
                                orderParameters,
                                addressInfoMessage
                            )
                        }
                        is DataState.Empty -> {
                            // An empty cart yields no rows at all, so no settings or summary are
                            // shown either.
                            listOf()
                        }
                    }
                }
                is DeliveryTimeState.Error -> {
                    // This side effect runs on every recomputation of cartProductFlow while
                    // delivery info stays in Error, so the message is shown again whenever any
                    // combined input emits.
                    showErrorMessage(deliveryInfo.exception)
                    when (deliveryInfo.exception) {
                        is DeliveryTimeExceptions.AddressException -> {
                            listOf(CartAdapterPresentation.ServerError)
                        }
                        is DeliveryTimeExceptions.InternetExceptions -> {
                            listOf(CartAdapterPresentation.NetworkError)
                        }
                    }
                }
            }
        }
    }

    private fun showErrorMessage(exception: DeliveryTimeExceptions) {
        when (exception) {
            is DeliveryTimeExceptions.AddressException -> {
                // Address errors always show the fixed string resource.
                messageProvider.showInfoMessage(
                    InfoMessage(
                        infoLabel = app.getString(R.string.label_error_fabric_info),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }
            is DeliveryTimeExceptions.InternetExceptions -> {
                // Internet errors show the exception's own message, or the fallback string when it
                // has none.
                messageProvider.showInfoMessage(
                    InfoMessage(
                        infoLabel = exception.message
                            ?: app.getString(R.string.label_error_not_loaded_delivery_time),
                        imageRes = R.drawable.ic_dude_unhappy
                    )
                )
            }
        }
    }

    private fun toCartPresentation(
        listCalculatedProduct: List<CalculatedCartProduct>,
        settings: OrderSettings,
        addressInfoMessage: AddressInfoMessage?
    ): List<CartAdapterPresentation> {
        val listCalculatedProductCartAdapterPresentation = mutableListOf<CartAdapterPresentation>()
        // Cleared first so the set holds only ids from the latest cart list.
        stopCartIdList.clear()

        if (listCalculatedProduct.any { it == null }) {
            listCalculatedProduct.forEach {
                // Only the side effect of recording stopped-topping cart ids is kept from this
                // pass; the returned items are not added to the list.
                toStoppedProductPresentation(it)
            }
        }

        // Products come first in the list, with normal and stopped items mapped and sorted
        // together.
        listCalculatedProductCartAdapterPresentation.addAll(
            toCartProductCartAdapterPresentation(listCalculatedProduct)
        )

        val isExistedStopGuids = listCalculatedProductCartAdapterPresentation.any {
            it is CartAdapterPresentation.StopListProduct
        }

        if (isExistedStopGuids) {
            // Header and remove button are appended after the products only when at least one
            // stopped item exists; cartProductFlow sorts the full list again afterwards.
            listCalculatedProductCartAdapterPresentation.addAll(
                listOf(
                    CartAdapterPresentation.StopListHeader,
                    CartAdapterPresentation.StopListRemoveButton
                )
            )
        }

        // The settings row is always added, even when sushi options are disabled.
        listCalculatedProductCartAdapterPresentation.add(toCartSettingsPresentation(settings))

        val cartSushiSettings = toCartSushiSettingsPresentation(settings)
        if (cartSushiSettings != null) {
            listCalculatedProductCartAdapterPresentation.add(cartSushiSettings)
        }

        if (addressInfoMessage != null) {
            listCalculatedProductCartAdapterPresentation += CartAdapterPresentation.InfoMessage(
                title = addressInfoMessage.title,
                content = addressInfoMessage.content
            )
        }

        // Stopped products, stopped toppings and null prices are left out of the total: prices
        // 300.0 and 250.5 plus a stopped 100.0 sum to 550.5 before formatting.
        val totalSum = listCalculatedProduct.filter {
            // Comparing with == false also drops null items, because null == false is false.
            it?.isStoppedProduct == false
        }.filter {
            it?.isStoppedTopping == false
        }.mapNotNull {
            it?.price
        }.sum().toStringWithDigits(0)

        listCalculatedProductCartAdapterPresentation.add(
            CartAdapterPresentation.Summary(
                summaryPrice = totalSum
            )
        )
        return listCalculatedProductCartAdapterPresentation
    }

    private fun toCartProductCartAdapterPresentation(listCalculatedProduct: List<CalculatedCartProduct>): List<CartAdapterPresentation> =
        listCalculatedProduct.mapNotNull { calculatedCartProduct ->
            if (calculatedCartProduct?.isStoppedProduct == true ||
                calculatedCartProduct?.isStoppedTopping == true
            ) {
                // A null item maps to null here and is then dropped by mapNotNull.
                toStoppedProductPresentation(calculatedCartProduct)
            } else {
                toCartProductPresentation(calculatedCartProduct)
            }
        }.sortedWith(CartProductSortComparator())

    private fun toStoppedProductPresentation(calculatedCartProduct: CalculatedCartProduct?): CartAdapterPresentation? =
        calculatedCartProduct?.let {
            if (calculatedCartProduct.isStoppedTopping) {
                // Only stopped toppings are tracked by cart id; stopped products are removed later
                // by product guid.
                stopCartIdList.add(calculatedCartProduct.cartId)
            }

            CartAdapterPresentation.StopListProduct(
                cartId = calculatedCartProduct.cartId,
                guid = calculatedCartProduct.guid,
                title = calculatedCartProduct.title,
                imageUrl = calculatedCartProduct.imageUrl,
                toppingTittle = calculatedCartProduct.toppingsString
            )
        }

    private fun toCartProductPresentation(calculatedCartProduct: CalculatedCartProduct) =
        CartAdapterPresentation.Product(
            cartId = calculatedCartProduct.cartId,
            guid = calculatedCartProduct.guid,
            title = calculatedCartProduct.title,
            price = calculatedCartProduct.price?.toStringWithDigits(0),
            imageUrl = calculatedCartProduct.imageUrl,
            count = calculatedCartProduct.count,
            toppingsString = calculatedCartProduct.toppingsString
        )

    private fun toCartSettingsPresentation(settings: OrderSettings): CartAdapterPresentation.Settings {
        // A missing sushiMaxCounter counts as 0, which disables the sushi option.
        val sushiMaxCounter = settings.sushiMaxCounter?.roundUpToInt() ?: 0

        return CartAdapterPresentation.Settings(
            sushiOptionEnabled = sushiMaxCounter > 0,
            cutleryCount = settings.parameters.cutleryCount
        )
    }

    private fun toCartSushiSettingsPresentation(settings: OrderSettings): CartAdapterPresentation.SushiSettings? {
        val sushiMaxCounter = settings.sushiMaxCounter?.roundUpToInt() ?: 0

        // All four counters share one maximum, and the whole block is returned only when that
        // maximum is above 0.
        return CartAdapterPresentation.SushiSettings(
            gingerCount = calculateCounterState(
                settings.parameters.gingerCount,
                sushiMaxCounter
            ),
            wasabiCount = calculateCounterState(
                settings.parameters.wasabiCount,
                sushiMaxCounter
            ),
            sauceCount = calculateCounterState(
                settings.parameters.sauceCount,
                sushiMaxCounter
            ),
            setCount = calculateCounterState(
                settings.parameters.setCount,
                sushiMaxCounter
            ),
            isSummarySetting = settings.isSummarySetting
        ).takeIf {
            sushiMaxCounter > 0 && settings.sushiMaxCounter != null
        }
    }

    /**
     * With a maximum of 3, value 0 allows only increment, value 3 allows only decrement, and value
     * 1 allows both.
     */
    private fun calculateCounterState(value: Int, maxValue: Int) = CounterState(
        text = value.toString(),
        canDecrement = (value > 0),
        canIncrement = (value < maxValue)
    )

    companion object {
        // Number of placeholder rows shown while the cart loads.
        private const val LOADING_ITEM_COUNT = 5
        private const val MIN_COST_VALUE = 500
    }
}
