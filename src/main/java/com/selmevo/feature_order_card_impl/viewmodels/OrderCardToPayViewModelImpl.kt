/*
 * Drives an order card screen for an order that still needs payment, and relaunches payment for
 * it. loadOrderCardData fetches the order and its status on the IO dispatcher, then toPresentation
 * turns them into adapter items on _orderCardResult. When the status is ON_WAY, a timer polls the
 * courier position every three minutes and patches the address item in place. Payment outcomes,
 * from repeated payment through the init collector and from SBP status checks through
 * handleSbpPayResult, all pass through proceedOrderState. That method switches buttonStateFlow
 * back to Valid and navigates or shows messages. initialization must be called first so orderGuid
 * and orderNumber are set.
 */
package com.selmevo.feature_order_card_impl.viewmodels

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.logger.Logger
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.ordercard.FeedbackEvaluation
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.models.OrderCardAdapterPresentation
import com.selmevo.feature_order_card.models.courier.CourierLocationDomainModel
import com.selmevo.feature_order_card.providers.OrderCardProvider
import com.selmevo.feature_order_card.viewmodels.OrderActions
import com.selmevo.feature_order_card.viewmodels.OrderCardViewModel
import com.selmevo.feature_order_card_impl.CourierCoordinates
import com.selmevo.feature_order_impl.internal.OrderSbpFeature
import com.selmevo.feature_order_impl.internal.RetryException
import com.selmevo.feature_order_impl.presentation.OrderingInfoMessage
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.java.KoinJavaComponent

/**
 * View model behind the to-pay order card; the navigator is also passed to the OrderCardViewModel
 * base constructor.
 */
@Suppress("MemberVisibilityCanBePrivate")
class OrderCardToPayViewModelImpl(
    private val orderCardNavigator: OrderCardNavigator,
    internal val orderCardProvider: OrderCardProvider,
    private val logger: Logger,
    private val orderProvider: OrderProvider,
    private val repeatPaymentProvider: RepeatPaymentProvider,
    private val messageProvider: InfoMessageProvider,
    private val app: Application,
    private val sbpProvider: SbpPaymentProvider,
    private val orderingMessage: OrderingInfoMessage,
) : OrderCardViewModel(orderCardNavigator) {

    /**
     * Starts as the single Loading item, because the Initial branch of toPresentation touches no
     * other state. Every later screen update replaces the whole list.
     */
    private val _orderCardResult = MutableStateFlow(toPresentation(DataState.Initial))
    override val orderCardResult: Flow<List<OrderCardAdapterPresentation>> = _orderCardResult
    /**
     * Declared through the base class but never emitted here, so subscribers only receive what
     * other code sends.
     */
    private val _orderActions = MutableSharedFlow<OrderActions>()
    override val orderActions: SharedFlow<OrderActions> = _orderActions

    /**
     * Loading until a successful order mapping or a payment outcome sets it to Valid; SBP checks
     * and retries put it back to Loading.
     */
    private var _buttonStateFlow = MutableStateFlow<LoadingButtonState>(LoadingButtonState.Loading)
    val buttonStateFlow: Flow<LoadingButtonState> = _buttonStateFlow

    /**
     * Set by initialization and repeatToPay, and read by refresh, the courier poll, SBP checks,
     * the map and the EmptyOrder navigation.
     */
    internal var orderGuid: String? = null
    private var orderNumber: String? = null

    private val delayForCourierRequestMinutes = 3
    /**
     * 3 * 60 * 1000 gives 180000 ms between courier position requests.
     */
    private val delayForCourierRequestMillis = delayForCourierRequestMinutes * 60 * 1000L

    /**
     * Last polled courier position, kept so a later reload builds the address item with it instead
     * of dropping the marker.
     */
    private var courierLat: Double? = null
    private var courierLong: Double? = null
    /**
     * Last successfully loaded order, stored by toPresentation; checkSBPStatus reads its payment
     * type and openOrderMap reads its coordinates.
     */
    private var order: OrderCardCoreModel? = null

    private val sbpFeature: OrderSbpFeature by KoinJavaComponent.inject(OrderSbpFeature::class.java)

    /**
     * Runs for ten poll intervals (1800000 ms, thirty minutes) and ticks every 180000 ms; started
     * only from startCourierLocation and cancelled in onCleared.
     */
    private val timer =
        object : CountDownTimer(delayForCourierRequestMillis * 10, delayForCourierRequestMillis) {

            override fun onTick(millisUntilFinished: Long) {
                // CountDownTimer calls back on the main thread, so each tick launches a coroutine
                // for the suspending location request.
                viewModelScope.launch {
                    val data = _orderCardResult.value.toMutableList()
                    val address =
                        data.filterIsInstance<OrderCardAdapterPresentation.AddressItem>()
                            .firstOrNull()
                    // Skips the request when no order is bound or the card currently has no
                    // address item, such as while loading or after an error.
                    val guid = orderGuid ?: return@launch
                    if (address == null) return@launch
                    val state = orderCardProvider.getCourierLocation(guid)
                    // Any non-Success state yields null, which clears the cached courier position
                    // and the marker.
                    val result = toPresentationCoordinates(state)
                    courierLat = result?.latitude
                    courierLong = result?.longitude
                    // Re-reads the list after the suspending call, because a refresh may have
                    // replaced it meanwhile; patching the old snapshot would bring back stale
                    // items.
                    val latest = _orderCardResult.value.toMutableList()
                    val latestAddress =
                        latest.filterIsInstance<OrderCardAdapterPresentation.AddressItem>()
                            .firstOrNull() ?: return@launch
                    val newData = latestAddress.copy(
                        currentCourierLatitude = result?.latitude,
                        currentCourierLongitude = result?.longitude
                    )
                    // Replaces the item at its own index so the rest of the list keeps its order.
                    latest[latest.indexOf(latestAddress)] = newData
                    _orderCardResult.emit(latest)
                }
            }

            override fun onFinish() {}
        }

    init {
        viewModelScope.launch {
            // Any result arriving on orderRepeatToPayFlow is routed through proceedOrderState for
            // as long as the view model lives.
            repeatPaymentProvider.orderRepeatToPayFlow.collect { proceedOrderState(it) }
        }
    }

    /**
     * Polling starts only when the card has both an address item and a status item whose status is
     * ON_WAY. For example, a Loading or Error list never starts the timer.
     */
    private fun startCourierLocation() {
        val data = _orderCardResult.value
        val address = data.filterIsInstance<OrderCardAdapterPresentation.AddressItem>().firstOrNull()
        val status =
            data.filterIsInstance<OrderCardAdapterPresentation.StatusItem>().firstOrNull()
        if (address != null && status != null && status.status == OrderStatusPresentationType.ON_WAY) {
            timer.start()
        }
    }

    /**
     * Stores the identifiers before launching, so refreshOrderCard and the courier poll can use
     * them afterwards.
     */
    override fun initialization(orderGuid: String, orderNumber: String) {
        this.orderGuid = orderGuid
        this.orderNumber = orderNumber

        viewModelScope.launch {
            if (orderGuid == null) {
                val data = toPresentation(DataState.Error(Throwable("ERROR")))
                _orderCardResult.emit(data)
            } else {
                loadOrderCardData(orderGuid)
            }
        }
    }

    /**
     * Both requests run one after the other on IO. The status result only overrides the card's own
     * status in toStatusPresentation, and a failed status request falls back to it.
     */
    private suspend fun loadOrderCardData(guid: String) {
        _buttonStateFlow.value = LoadingButtonState.Loading
        val orderCardData =
            withContext(Dispatchers.IO) {
                orderCardProvider.getOrderData(guid)
            }
        val orderStatusState =
            withContext(Dispatchers.IO) {
                orderCardProvider.getOrderStatus(guid)
            }

        val data = toPresentation(orderCardData, orderStatusState)
        _orderCardResult.emit(data)
        // Called after emitting, because startCourierLocation inspects the freshly emitted list.
        startCourierLocation()
    }

    override fun sendFeedback(evaluation: FeedbackEvaluation) {
        viewModelScope.launch {
            // Takes the current list snapshot; the state flow always has a value, so first()
            // returns at once.
            val data = orderCardResult.first().toMutableList()
            // When the list holds FeedbackItem, it is swapped in place for ReviewItem; otherwise
            // nothing is emitted.
            if (data.contains(OrderCardAdapterPresentation.FeedbackItem)) {
                data[data.indexOf(OrderCardAdapterPresentation.FeedbackItem)] =
                    OrderCardAdapterPresentation.ReviewItem
                _orderCardResult.emit(data)
            }
        }
    }

    override fun openReview() {
        orderCardNavigator.openReview()
    }

    /**
     * Reloads with the stored guid, or shows a generic error list when initialization has not
     * bound one yet.
     */
    override fun refreshOrderCard() {
        viewModelScope.launch {
            val guid = orderGuid
            if (guid == null) {
                val data = toPresentation(DataState.Error(Throwable("ERROR")))
                _orderCardResult.emit(data)
            } else {
                loadOrderCardData(guid)
            }
        }
    }

    override fun openChat() {
        orderCardNavigator.openChat()
    }

    /**
     * Rebinds the card to this guid and only starts the request. Outcomes are handled by the
     * collector started in init.
     */
    fun repeatToPay(orderGuid: String) {
        this.orderGuid = orderGuid

        viewModelScope.launch {
            repeatPaymentProvider.repeatToPay(orderGuid)
        }
    }

    /**
     * Checks only when a guid is bound and the loaded order was paid by SBP; for any other payment
     * type it returns without touching the button.
     */
    fun checkSBPStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            val guid = orderGuid

            if (guid != null && order?.paymentType?.type == PaymentTypeDomain.SBPPayment) {
                _buttonStateFlow.value = LoadingButtonState.Loading

                // The returned flow is collected here, so this coroutine lasts until the retries
                // end or a result completes.
                sbpFeature.checkSbpPaymentState(guid).also { handleSbpPayResult(it) }
            }
        }
    }

    override fun openOnlineReceipt(urlCheck: String) {
    }

    /**
     * Hands the payment URL together with the order number and guid to the navigator's payment
     * screen.
     */
    private fun openOnlinePaymentScreen(
        number: String,
        guid: String,
        url: String,
    ) {
        orderCardNavigator.openPaymentScreen(number, guid, url)
    }

    /**
     * Opens the SBP bank selection dialog for the given payment URL, launched on the IO
     * dispatcher.
     */
    private fun openSbpPaymentScreen(paymentUrl: String) {
        viewModelScope.launch(Dispatchers.IO) {
            sbpProvider.openBankSelectDialog(paymentUrl)
        }
    }

    override fun openHome() {
        orderCardNavigator.openHome()
    }

    override fun openCart() {
        orderCardNavigator.openCart()
    }

    override fun openRestaurantDialog(restaurantGuid: String) {
        if (restaurantGuid != null) {
            orderCardNavigator.showRestaurantInfo(restaurantGuid)
        }
    }

    override fun openProduct(productGuid: String) {
        orderCardNavigator.openProduct(productGuid)
    }

    /**
     * Uses the order's own delivery coordinates, not the pickup restaurant's, and does nothing
     * until an order with both coordinates has loaded.
     */
    override fun openOrderMap() {
        val guid = orderGuid
        val lat = order?.latitude
        val long = order?.longitude

        if (guid != null && lat != null && long != null) {
            orderCardNavigator.openOrderMap(guid, lat, long)
        }
    }

    /**
     * Retries only on RetryException, at most three times, with growing delays: attempt 0 waits
     * 2000 ms, attempt 1 waits 4000 ms, attempt 2 waits 6000 ms. On attempt 3, or on any other
     * error, it gives up, sets the button to Valid, and the empty catch drops the error.
     */
    private suspend fun handleSbpPayResult(flow: Flow<OrderCreateResult>) =
        flow.retryWhen { cause, attempt ->
            if (cause is RetryException && attempt < 3) {
                _buttonStateFlow.value = LoadingButtonState.Loading
                delay(2000 * (attempt + 1))
                true
            } else {
                _buttonStateFlow.value = LoadingButtonState.Valid
                false
            }
        }.catch {}
            .collect {
                // Results come back on Main because proceedOrderState navigates and shows
                // messages.
                withContext(Dispatchers.Main) { proceedOrderState(it) }
            }

    /**
     * The Success branch has side effects: it records the order and, through the callback, sets
     * the button to Valid. The other states map to single-item lists.
     */
    private fun toPresentation(
        data: DataState<OrderCardCoreModel>,
        state: DataState<StatusType>? = null,
    ): List<OrderCardAdapterPresentation> = when (data) {
        is DataState.Initial -> {
            toLoadingPresentation()
        }
        is DataState.Empty -> {
            toEmptyPresentation()
        }
        is DataState.Error -> {
            toErrorPresentation(data.error)
        }
        is DataState.Loading -> {
            toLoadingPresentation()
        }
        is DataState.Success -> {
            // Stored before building items, so openOrderMap and checkSBPStatus see the newest
            // order.
            order = data.data
            toOrderCardAdapterPresentation(data.data, state) {
                _buttonStateFlow.value = LoadingButtonState.Valid
            }
        }
    }

    /**
     * Builds the list in a fixed order: status, support, address, then one row per product.
     */
    private fun toOrderCardAdapterPresentation(
        orderCardDomainModel: OrderCardCoreModel,
        state: DataState<StatusType>?,
        isDataLoaded: () -> Unit,
    ): List<OrderCardAdapterPresentation> {
        // Built first because the address item copies its status.
        val statusItem = toStatusPresentation(orderCardDomainModel, state)

        val supportItem = OrderCardAdapterPresentation.SupportItem(
            phone = orderCardDomainModel.supportPhone
        )

        // For pickup orders, coordinates and street come from the restaurant, while house, floor
        // and the other door details still come from the order.
        val addressItem = OrderCardAdapterPresentation.AddressItem(
            latitude = if (orderCardDomainModel.isPickup) {
                orderCardDomainModel.restaurant?.cords?.latitude
            } else {
                orderCardDomainModel.latitude
            },
            longitude = if (orderCardDomainModel.isPickup) {
                orderCardDomainModel.restaurant?.cords?.longitude
            } else {
                orderCardDomainModel.longitude
            },
            city = orderCardDomainModel.city,
            street = if (orderCardDomainModel.isPickup) {
                orderCardDomainModel.restaurant?.address
            } else {
                orderCardDomainModel.street
            },
            house = orderCardDomainModel.house,
            block = orderCardDomainModel.block,
            floor = orderCardDomainModel.floor,
            apartment = orderCardDomainModel.apartment,
            entrance = orderCardDomainModel.entrance,
            intercom = orderCardDomainModel.intercom,
            currentCourierLatitude = courierLat,
            currentCourierLongitude = courierLong,
            orderStatus = statusItem.status,
            isPickUp = orderCardDomainModel.isPickup,
            restaurantGuid = orderCardDomainModel.restaurant?.restaurantGuid
        )

        val productRows = orderCardDomainModel.products.map {
            OrderCardAdapterPresentation.ProductItem(
                guid = it.guid,
                imageUrl = it.image?.preview,
                name = it.name,
                toppingsList = it.toppings,
                quantity = it.quantity,
                price = it.price,
                amountProduct = it.amount,
                isActive = it.isActive,
            )
        }

        val items = mutableListOf<OrderCardAdapterPresentation>().apply {
            add(statusItem)
            add(supportItem)
            add(addressItem)
            addAll(productRows)
        }

        // Runs after the list is complete, so the button becomes Valid only once mapping has
        // succeeded.
        isDataLoaded.invoke()

        return items
    }

    private fun toLoadingPresentation(): List<OrderCardAdapterPresentation> {
        return listOf(OrderCardAdapterPresentation.Loading)
    }

    /**
     * A missing host (no network or unknown server) is shown as server unavailable; any other
     * throwable, including null, becomes the generic error item.
     */
    private fun toErrorPresentation(throwable: Throwable? = null): List<OrderCardAdapterPresentation> {
        return if (throwable is UnknownHostException) {
            listOf(OrderCardAdapterPresentation.ErrorServerUnavailable(throwable))
        } else {
            listOf(OrderCardAdapterPresentation.Error(throwable))
        }
    }

    /**
     * Empty data reuses the server-unavailable item without a cause.
     */
    private fun toEmptyPresentation(): List<OrderCardAdapterPresentation> {
        return listOf(OrderCardAdapterPresentation.ErrorServerUnavailable())
    }

    /**
     * A successful status request wins; otherwise, including a null state, the status stored on
     * the order card is shown.
     */
    private fun toStatusPresentation(
        orderCardDomainModel: OrderCardCoreModel,
        state: DataState<StatusType>?,
    ): OrderCardAdapterPresentation.StatusItem {
        return OrderCardAdapterPresentation.StatusItem(
            status = if (state is DataState.Success) with(StatusType) { state.data.toPresentationStatusType() } else orderCardDomainModel.status,
            deliveryTime = orderCardDomainModel.deliveryTime,
            waitingDelivery = orderCardDomainModel.waitingTime,
            isPickUp = orderCardDomainModel.isPickup
        )
    }

    /**
     * Only Success yields coordinates; every other state logs which one it was and returns null.
     */
    internal fun toPresentationCoordinates(state: DataState<CourierLocationDomainModel>): CourierCoordinates? = when (state) {
        is DataState.Empty -> {
            logger.logDebug("courier coordinates empty")
            null
        }
        is DataState.Error -> {
            logger.logDebug("courier coordinates state: error: ${state.error?.localizedMessage ?: "null"}")
            null
        }
        is DataState.Initial -> {
            logger.logDebug("courier coordinates state initial")
            null
        }
        is DataState.Loading -> {
            logger.logDebug("courier coordinates state loading")
            null
        }
        is DataState.Success -> {
            CourierCoordinates(state.data.latitude, state.data.longitude)
        }
    }

    /**
     * The timer belongs to the Android framework, not to viewModelScope, so it has to be stopped
     * here or its ticks would keep firing.
     */
    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    /**
     * Initial and Processing leave everything as is; every other outcome first sets the button to
     * Valid.
     */
    private fun proceedOrderState(result: OrderCreateResult) {
        when (result) {
            is OrderCreateResult.Initial -> {
            }
            is OrderCreateResult.Processing -> {
            }
            is OrderCreateResult.OrderCreated -> {
                _buttonStateFlow.value = LoadingButtonState.Valid
                // Stored cart and order data are cleared before navigating to the success screen.
                clearPreferences(result)
                openSuccessOrderScreen(result.order)
            }
            is OrderCreateResult.RequestOnlinePayment -> {
                _buttonStateFlow.value = LoadingButtonState.Valid
                openOnlinePaymentScreen(result.orderNumber, result.orderGuid, result.paymentUrl)
            }
            is OrderCreateResult.RequestSbpPayment -> {
                _buttonStateFlow.value = LoadingButtonState.Valid
                result.paymentUrl?.let { openSbpPaymentScreen(it) }
            }
            is OrderCreateResult.OrderCreationError -> {
                _buttonStateFlow.value = LoadingButtonState.Valid
                orderingMessage.showErrorMessage(result.error)

                // A failed bank payment also clears the stored data of the order attached to the
                // result, when one is present.
                if (result.error is OrderException.InvalidBankPayment) {
                    result.order?.let { orderProvider.clearOrderPreferences(it.guid) }
                }

                // An EmptyOrder error still opens the success screen for the card's own guid and
                // number, but only when both are known.
                if (result.error is OrderException.EmptyOrder) {
                    val guid = orderGuid
                    val number = orderNumber
                    if (guid != null && number != null) {
                        orderCardNavigator.openSuccessOrder(guid, number)
                    }
                }
            }
        }
    }

    /**
     * Clears the stored cart and the stored data for the created order's guid.
     */
    private fun clearPreferences(result: OrderCreateResult.OrderCreated) {
        orderProvider.clearCartPreferences()
        orderProvider.clearOrderPreferences(result.order.guid)
    }

    private fun openSuccessOrderScreen(order: CoreOrder) {
        orderCardNavigator.openSuccessOrder(order.guid, order.number)
    }
}
