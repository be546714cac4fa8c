/*
 * Backs the home screen: it holds a HomeScreenState for the address header and exposes flows the
 * screen collects for the category grid, the order and story slider, info and emergency messages,
 * the cart sum and whether a profile exists. The init block loads the saved address into uiState,
 * checks the city against cityProvider, mirrors connectivity into a private state flow, and
 * refreshes address messages and delivery info. Each flow combines provider flows and turns their
 * DataState values into presentation lists through the private to*Presentation helpers. User
 * actions go to the navigator. Payment data loaded by refreshPaymentLinks decides whether an order
 * click opens payment or the order details.
 */
package com.selmevo.feature_main_impl

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.launchAll
import com.selmevo.core.extensions.map
import com.selmevo.core.extensions.toStringWithDigits
import com.selmevo.core_api.exceptions.NetworkException
import com.selmevo.core_api.models.categories.Category
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.getOrThrow
import com.selmevo.core_api.models.launchWithError
import com.selmevo.core_api.models.messages.AddressInfoMessage
import com.selmevo.core_api.models.messages.EmergencyMessage
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.OrderStatus
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order.providers.isValid
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.CityGuidProvider
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.model.toDeliveryTimeState
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.models.InfoSliderPresentation
import com.selmevo.feature_main.models.MainAdapterPresentation
import com.selmevo.feature_main.models.Story
import com.selmevo.feature_main_impl.presentation.HomeScreenState
import com.selmevo.feature_user_impl.profile.domain.ProfileFeature
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class HomeViewModel(
    private val ordersProvider: OrderProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val productsProvider: ProductsProvider,
    private val cartProvider: CartProvider,
    private val storiesProvider: StoriesProvider,
    private val navigator: MainCatalogNavigator,
    private val profileProvider: ProfileFeature,
    private val profileStoreProvider: ProfileStoreProvider,
    private val cityProvider: CityGuidProvider,
    private val connectivityObserver: ConnectivityObserver
) : ViewModel() {

    /**
     * Holds only the address header. Each update replaces the whole state, so any field not passed
     * keeps the HomeScreenState default.
     */
    private val _uiState = MutableStateFlow(HomeScreenState())
    val uiState = _uiState.asStateFlow()

    init {
        // The onError handler is empty, so a failure that launchWithError sends there leaves
        // uiState unchanged.
        viewModelScope.launchWithError(onError = {}) {
            // Without a saved address the coroutine ends here and the header keeps its defaults.
            val addressModel = deliveryAddressProvider.getSavedAddress()
                ?: return@launchWithError
            val selectedRestaurant = addressModel.selectedRestaurant
            // Cooking time is requested before the pickup check, so it is fetched for delivery
            // addresses too, where it is not used.
            val result = deliveryAddressProvider
                .getRestaurantCookingTime(selectedRestaurant?.restaurantGuid.toString())
            if (addressModel.isPickUp) {
                val deliveryTimeState = when (addressModel.addressState) {
                    // getOrThrow throws if the cooking-time request failed, and the header is then
                    // not updated.
                    AddressState.VALID -> DeliveryTimeState.ValidZone(result.getOrThrow(), 0)
                    AddressState.NO_RESPONSE_PROVIDER -> DeliveryTimeState.NoResponseProvider
                    AddressState.INVALID_DELIVERY_TIME -> DeliveryTimeState.InvalidTimeMessage(null)
                    else -> DeliveryTimeState.OutOfZone
                }
                _uiState.value = HomeScreenState(
                    isPickedUp = true,
                    addressLabel = selectedRestaurant?.address,
                    deliveryTimeState = deliveryTimeState
                )
            } else {
                // The label is street and house joined by one space, so "Lenina" and "5" give
                // "Lenina 5".
                _uiState.value = HomeScreenState(
                    isPickedUp = false,
                    addressLabel = addressModel.street + " " + addressModel.house,
                    deliveryTimeState = addressModel.toDeliveryTimeState()
                )
            }
        }

        viewModelScope.launch {
            // Compares the saved city with the one last recorded in cityProvider. Both checks
            // below read the previous value, so it is overwritten only after them.
            deliveryAddressProvider.getSavedAddress()?.cityGuid?.let { cityGuid ->
                if (cityGuid != cityProvider.lastKnownCityGuid) {
                    // if city has changed - updating emergency message
                    deliveryAddressProvider.refreshEmergencyMessage()
                }
                // The cart is cleared only when moving from one known city to another. On the
                // first recorded city, where lastKnownCityGuid is null, only the emergency message
                // is refreshed.
                if (cityGuid != cityProvider.lastKnownCityGuid && cityProvider.lastKnownCityGuid != null) {
                    ordersProvider.clearCartPreferences()
                }
                cityProvider.lastKnownCityGuid = cityGuid
            }
        }

        viewModelScope.launch {
            // Collects for the lifetime of viewModelScope, and each status change recomputes
            // mainAdapterFlow.
            connectivityObserver.observe().collect {
                _connectivityStateFlow.value = it
            }
        }
        viewModelScope.launch {
            deliveryAddressProvider.refreshAddressInfoMessage()
        }
        viewModelScope.launch {
            deliveryAddressProvider.updateDeliveryInfo()
        }
    }

    /**
     * Starts as Available so categories can show before the observer reports its first status.
     */
    private val _connectivityStateFlow = MutableStateFlow(ConnectivityObserver.Status.Available)

    /**
     * Recomputed whenever categories, cart emptiness or connectivity change. Only categories with
     * an empty parentGuid are kept before presentation.
     */
    val mainAdapterFlow: Flow<List<MainAdapterPresentation>> = combine(
        productsProvider.categories,
        cartProvider.cartProductsFlow.map { it.isNotEmpty() },
        _connectivityStateFlow
    ) { categoriesState,
        isCartEnabled,
        internetConnection ->
        toPresentation(
            categoriesState = categoriesState
                .map { it.filter { category -> category.parentGuid == "" } },
            isCartEnabled = isCartEnabled,
            internetConnection = internetConnection
        )
    }

    val sliderAdapterFlow: Flow<List<InfoSliderPresentation>> =
        combine(ordersProvider.currentOrders, storiesProvider.storiesFlow) { ordersState, storiesState ->
            if (ordersState is DataState.Success) {
                // Statuses are fetched again on every emission. Closed, refused and rejected
                // orders are dropped before the fetch, and isValid filters the updated orders.
                val currentDateOrders = getOrdersWithUpdateStatuses(ordersState.data)
                    .filter { isValid(it) }
                toOrdersPresentation(currentDateOrders) + toOfferPresentation(storiesState)
            } else {
                // In this branch toSliderPresentation never gets Success. Orders kept from a
                // Loading state are shown with their stored statuses and no fresh status fetch.
                toSliderPresentation(ordersState) + toOfferPresentation(storiesState)
            }
        }

    val infoMessageFlow: Flow<DataState<AddressInfoMessage>> =
        combine(
            deliveryAddressProvider.getAddressMessagesFlow(),
            productsProvider.categories
        ) { messageState, categoriesState ->
            if (categoriesState.isSuccessful()) {
                // The message is passed on only after categories have loaded; otherwise Loading is
                // shown so the message waits for the catalog.
                messageState
            } else {
                DataState.Loading()
            }
        }

    val emergencyMessageFlow: Flow<DataState<EmergencyMessage>> = deliveryAddressProvider.getEmergencyMessageFlow()

    /**
     * Keyed by order guid. It stays null until refreshPaymentLinks runs, and each refresh replaces
     * the whole map.
     */
    private val _orderDataFlow: MutableStateFlow<Map<String, Pair<String, CoreOrder?>?>?> = MutableStateFlow(null)
    private val orderDataFlow: StateFlow<Map<String, Pair<String, CoreOrder?>?>?> = _orderDataFlow

    /**
     * Emits null when there is no existing cart data; otherwise it emits the formatted sum.
     */
    val cartSumFlow = ordersProvider.calculatedCartProductsFlow.map { calculatedCartProduct ->
        calculatedCartProduct.existingDataOrNull().toCartSum()
    }

    /**
     * True whenever the profile store holds a profile.
     */
    val isAuthUser = profileStoreProvider.profileFlow.map { it != null }

    internal fun List<CalculatedCartProduct>?.toCartSum() =
        this?.calculateCartProducts()

    /**
     * Null items and null prices are skipped. For prices 100 and 250 the sum 350 is passed to
     * toStringWithDigits(0).
     */
    private fun List<CalculatedCartProduct>.calculateCartProducts() =
        mapNotNull { it?.price }.sum().toStringWithDigits(0)

    /**
     * Status requests run in parallel inside coroutineScope, so all must finish before the list
     * returns. If one fails, the others are cancelled and the failure propagates. awaitAll keeps
     * the input order.
     */
    private suspend fun getOrdersWithUpdateStatuses(orders: List<Order>): List<Order> =
        coroutineScope {
            orders
                .filter { isStatusValid(it.orderStatus) }
                .map {
                    async {
                        val status = getCurrentStatus(it)
                        it.copy(orderStatus = status)
                    }
                }
                .awaitAll()
        }


    /**
     * Any result other than Success falls back to the order's stored status, so a failed lookup
     * never drops the order.
     */
    internal suspend fun getCurrentStatus(order: Order): StatusType {
        val statusResult = profileProvider.getOrderStatus(order.guid)
        return if (statusResult is DataState.Success) statusResult.data
        else order.orderStatus
    }

    /**
     * Only CLOSED, REFUSED and REJECTED count as finished. Every other status stays on the slider.
     */
    internal fun isStatusValid(statusType: StatusType) =
        statusType != StatusType.CLOSED
                && statusType != StatusType.REFUSED
                && statusType != StatusType.REJECTED

    /**
     * The payment screen opens only for UNCONFIRMED or AWAITING_PAYMENT orders that have an entry
     * in the payment data. Every other click opens the order details with its status.
     */
    fun handleOrderSliderClick(orderGuid: String, orderNumber: String, orderStatus: OrderStatus) {
        if ((orderStatus == OrderStatus.UNCONFIRMED || orderStatus == OrderStatus.AWAITING_PAYMENT) && isOrderPayedByCard(
                orderGuid
            )
        ) {
            navigator.openOrderToPay(orderGuid, orderNumber)
        } else {
            navigator.openOrder(orderGuid, orderNumber, orderStatus)
        }
    }

    private fun isOrderPayedByCard(orderGuid: String): Boolean {
        // A non-null entry is enough; its contents are not checked. Before refreshPaymentLinks has
        // run this is always false.
        return orderDataFlow.value?.get(orderGuid) != null
    }

    fun handleOfferSliderClick(offerGuid: String) = navigator.openOffer(offerGuid)

    fun handleCategoryClick(categoryGuid: String) = navigator.openCategory(categoryGuid)

    fun openMap() {
        viewModelScope.launch {
            // Reports a first launch exactly when no address has been saved.
            navigator.openRecentAddress(isFirstLaunch = deliveryAddressProvider.getSavedAddress() == null)
        }
    }

    fun openCart() = navigator.openCart()

    fun openProductsSearch() = navigator.openProductSearch()

    fun openProfile() = navigator.openProfile()

    fun refresh() {
        // Runs the five refreshes on the IO dispatcher through the shared launchAll helper. Their
        // results reach the screen through the provider flows.
        viewModelScope.launch(Dispatchers.IO) {
            launchAll(
                productsProvider::refreshProducts,
                productsProvider::refreshCatalog,
                productsProvider::refreshStopLists,
                storiesProvider::refresh,
                { deliveryAddressProvider.updateDeliveryInfo() }
            )
        }
    }

    fun openEmergencyDialog(emergencyMessage: EmergencyMessage) {
        navigator.showEmergencyMessageDialog(emergencyMessage)
    }

    fun updateInfoMessage() {
        viewModelScope.launch {
            deliveryAddressProvider.refreshAddressInfoMessage()
        }
    }

    fun refreshOrder() {
        viewModelScope.launch {
            ordersProvider.refreshOrder()
        }
    }

    fun refreshPaymentLinks() {
        viewModelScope.launch {
            // The result is emitted as a whole, so a lookup for a guid missing from the new map
            // makes an order click open the order details.
            val orderData = ordersProvider.getOrderData()
            _orderDataFlow.emit(orderData)
        }
    }

    /**
     * In Loading, old orders are shown if there are any. Initial, Error and Empty give no order
     * items, so the slider shows only stories.
     */
    private fun toSliderPresentation(ordersState: DataState<List<Order>>): List<InfoSliderPresentation> =
        when (ordersState) {
            is DataState.Success -> {
                toOrdersPresentation(ordersState.data)
            }

            is DataState.Initial,
            is DataState.Error,
            is DataState.Empty -> {
                emptyList()
            }

            is DataState.Loading -> {
                val oldData = ordersState.oldData
                if (oldData != null) {
                    toOrdersPresentation(oldData)
                } else {
                    emptyList()
                }
            }
        }

    private fun toOfferPresentation(
        storyState: DataState<List<Story>>,
    ): List<InfoSliderPresentation> {
        return when (storyState) {
            is DataState.Success -> {
                toStoryPresentation(storyState.data)
            }

            is DataState.Initial,
            is DataState.Error,
            is DataState.Empty -> {
                emptyList()
            }

            is DataState.Loading -> {
                val oldData = storyState.oldData
                if (oldData != null) {
                    toStoryPresentation(oldData)
                } else {
                    // With no earlier stories, Loading shows LOADING_SLIDER_ITEM_COUNT
                    // placeholders (3) after any order items.
                    List(LOADING_SLIDER_ITEM_COUNT) { InfoSliderPresentation.Loading }
                }
            }
        }
    }

    private fun toPresentation(
        categoriesState: DataState<List<Category>>,
        isCartEnabled: Boolean,
        internetConnection: ConnectivityObserver.Status
    ): List<MainAdapterPresentation> {
        // Connectivity is checked first: Unavailable or Lost replaces the whole grid with one
        // ErrorServerUnavailable item, whatever the category state.
        return when (internetConnection) {
            ConnectivityObserver.Status.Unavailable, ConnectivityObserver.Status.Lost -> listOf(
                MainAdapterPresentation.ErrorServerUnavailable
            )
            else -> when (categoriesState) {
                is DataState.Initial, is DataState.Loading ->
                    List(LOADING_CATEGORY_ITEM_COUNT) { MainAdapterPresentation.Loading }
                is DataState.Success -> {
                    toAdapterPresentation(
                        listCategory = categoriesState.data,
                        isCartEnabled = isCartEnabled
                    )
                }
                is DataState.Error -> {
                    // Network errors and unresolved hosts show the server-unavailable item, and
                    // any other error shows the generic error item.
                    with(categoriesState.error) {
                        when (this) {
                            is NetworkException, is UnknownHostException -> listOf(
                                MainAdapterPresentation.ErrorServerUnavailable
                            )
                            else -> listOf(MainAdapterPresentation.Error)
                        }
                    }
                }
                is DataState.Empty -> listOf(MainAdapterPresentation.Error)
            }
        }
    }

    private fun toAdapterPresentation(
        listCategory: List<Category>,
        isCartEnabled: Boolean
    ): List<MainAdapterPresentation> {
        // An empty successful list is shown as server-unavailable, not as the generic error used
        // for DataState.Empty.
        return if (listCategory.isEmpty()) {
            listOf(MainAdapterPresentation.ErrorServerUnavailable)
        } else {
            listCategory.map {
                // The image is the detailFull of the first image, or null when the category has
                // none.
                MainAdapterPresentation.Category(
                    guid = it.guid,
                    title = it.title,
                    imageUrl = it.images.firstOrNull()?.detailFull
                )
            }
        }
    }

    private fun toOrdersPresentation(orders: List<Order>): List<InfoSliderPresentation.Order> {
        return orders.map {
            InfoSliderPresentation.Order(
                guid = it.guid,
                number = it.number,
                creationDate = it.creationDate,
                deliveryDate = it.deliveryDate,
                waitingDate = it.waitingDate,
                orderStatus = when (it.orderStatus) {
                    // Maps each StatusType to its OrderStatus. The when has no else branch, so a
                    // new StatusType value must be added here before this compiles.
                    StatusType.AWAITING_PAYMENT -> OrderStatus.AWAITING_PAYMENT
                    StatusType.COOKING -> OrderStatus.COOKING
                    StatusType.ON_WAY -> OrderStatus.ON_WAY
                    StatusType.CLOSED -> OrderStatus.CLOSED
                    StatusType.ACCEPTED -> OrderStatus.ACCEPTED
                    // Refused and rejected orders both show as CANCELLED.
                    StatusType.REFUSED,
                    StatusType.REJECTED -> OrderStatus.CANCELLED
                    StatusType.UNCONFIRMED -> OrderStatus.UNCONFIRMED
                    StatusType.WAITING -> OrderStatus.WAITING
                },
                isPickUp = it.isPickUp
            )
        }
    }

    private fun toStoryPresentation(stories: List<Story>): List<InfoSliderPresentation.Story> {
        return stories.map {
            // The preview image is used when present, otherwise the detail image.
            InfoSliderPresentation.Story(
                guid = it.guid,
                title = it.title,
                imageUrl = it.previewImageUrl ?: it.detailImageUrl
            )
        }
    }

    companion object {
        /**
         * Placeholder counts: six loading tiles for the category grid and three loading cards for
         * the slider.
         */
        const val LOADING_CATEGORY_ITEM_COUNT = 6
        const val LOADING_SLIDER_ITEM_COUNT = 3
    }
}
