/*
 * Drives an order card screen by turning one order's data into an ordered list of adapter items,
 * published through a state flow that starts as a single loading item. Loading fetches the order
 * and its live status on the IO dispatcher, builds the items, records whether a closed order was
 * reviewed, then starts courier polling when the status item shows the order on its way. The poll
 * replaces only the address item's courier coordinates. The cached order, guid and number set by
 * initialization serve the later actions: repeating the order into the cart, opening the map,
 * receipt, review and feedback, and refreshing.
 */
package com.selmevo.feature_order_card_impl.viewmodels

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.models.ordercard.FeedbackEvaluation
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderStatusPresentationType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_feedback.FeedbackProvider
import com.selmevo.feature_order_card.dependencies.OrderCardNavigator
import com.selmevo.feature_order_card.models.OrderCardAdapterPresentation
import com.selmevo.feature_order_card.models.courier.CourierCoordinatesPresentation
import com.selmevo.feature_order_card.models.courier.CourierLocationDomainModel
import com.selmevo.feature_order_card.providers.OrderCardProvider
import com.selmevo.feature_order_card.viewmodels.OrderActions
import com.selmevo.feature_order_card.viewmodels.OrderCardViewModel
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OrderCardViewModelImpl(
    private val orderCardNavigator: OrderCardNavigator,
    internal val orderCardProvider: OrderCardProvider,
    private val cartProvider: CartProvider,
    private val logger: Logger,
    private val orderProvider: OrderProvider,
    private val feedbackProvider: FeedbackProvider,
) : OrderCardViewModel(orderCardNavigator = orderCardNavigator) {

    /**
     * Built while the object is constructed, so collectors first see a list holding only the
     * loading item.
     */
    private val _orderCardResult = MutableStateFlow(toPresentation(DataState.Initial))
    override val orderCardResult: Flow<List<OrderCardAdapterPresentation>>
        get() = _orderCardResult

    /**
     * Created with no replay or buffer, so an action emitted while nobody collects is lost rather
     * than stored.
     */
    private val _orderActions = MutableSharedFlow<OrderActions>()
    override val orderActions: SharedFlow<OrderActions>
        get() = _orderActions

    val feedbackFlow: Flow<Boolean> = feedbackProvider.feedbackFlow

    private var orderGuid: String? = null
    private var orderNumber: String? = null
    private var courierLat: Double? = null
    private var courierLong: Double? = null
    private var order: OrderCardCoreModel? = null
    /**
     * 3 minutes gives 3 × 60 × 1000 = 180,000 ms between polls, and the timer runs ten intervals,
     * 1,800,000 ms or 30 minutes, in total.
     */
    private val delayForCourierRequestMinutes = 3
    private val delayForCourierRequestMillis = delayForCourierRequestMinutes * 60 * 1000L
    private val timer = object : CountDownTimer(delayForCourierRequestMillis * 10, delayForCourierRequestMillis) {
        // Each tick fetches the courier's position for the stored guid and replaces the address
        // item at its current index with a copy carrying the new coordinates. A fetch that does
        // not succeed yields null coordinates, so the item's courier position is set to null.
        // Nothing happens while the list holds no address item, for example while it shows a
        // loading or error item.
        override fun onTick(millisUntilFinished: Long) {
            viewModelScope.launch {
                val list = _orderCardResult.value.toMutableList()
                val item =
                    list.filterIsInstance<OrderCardAdapterPresentation.AddressItem>().firstOrNull()
                if (item != null && orderGuid != null) {
                    val coordinates =
                        toPresentationCoordinates(orderCardProvider.getCourierLocation(orderGuid!!))
                    val index = list.indexOf(item)
                    list[index] = item.copy(
                        currentCourierLatitude = coordinates?.latitude,
                        currentCourierLongitude = coordinates?.longitude
                    )
                    _orderCardResult.emit(list)
                }
            }
        }

        override fun onFinish() {
        }
    }

    override fun initialization(orderGuid: String, orderNumber: String) {
        // Kept for later calls: refresh, the courier poll, the map, feedback and the receipt all
        // read these fields rather than taking arguments.
        this.orderGuid = orderGuid
        this.orderNumber = orderNumber
        viewModelScope.launch {
            if (orderGuid == null) {
                val orderStatePresentation = toPresentation(DataState.Error(Throwable("ERROR")))
                _orderCardResult.emit(orderStatePresentation)
            } else {
                loadOrderCardData(orderGuid)
            }
        }
    }

    /**
     * The status request starts only after the order request returns. Both results feed the same
     * item list, so a successful live status overrides the order's own status in the status item.
     */
    internal suspend fun loadOrderCardData(guid: String) {
        val orderData = withContext(Dispatchers.IO) { orderCardProvider.getOrderData(guid) }
        val orderStatus = withContext(Dispatchers.IO) { orderCardProvider.getOrderStatus(guid) }
        val orderPresentation = toPresentation(orderData, orderStatus)
        setReviewValue(orderData.existingDataOrNull(), orderStatus.existingDataOrNull())
        // Must come before starting the courier poll, which decides from the current flow value
        // and so needs the list just built.
        _orderCardResult.emit(orderPresentation)
        startCourierLocation()
    }

    /**
     * The reviewed flag is pushed only when the order counts as closed, either by the order's own
     * status or by the separately fetched status. For example, an order still marked open whose
     * live status is CLOSED takes the second branch. Without order data nothing is pushed.
     */
    private fun setReviewValue(orderCardData: OrderCardCoreModel?, orderStatus: StatusType?) {
        if (orderCardData?.status == OrderStatusPresentationType.CLOSED) {
            feedbackProvider.setIsReviewedValue(orderCardData.isReview)
        } else if (orderStatus == StatusType.CLOSED && orderCardData != null) {
            feedbackProvider.setIsReviewedValue(orderCardData.isReview)
        }
    }

    /**
     * Polling starts only when the list holds both an address item and a status item and that
     * status is ON_WAY. Loading and error lists never start it.
     */
    private fun startCourierLocation() {
        val list = _orderCardResult.value
        val item = list.filterIsInstance<OrderCardAdapterPresentation.AddressItem>().firstOrNull()
        val status = list.filterIsInstance<OrderCardAdapterPresentation.StatusItem>().firstOrNull()
        if (item != null && status != null) {
            var startLocation = false
            if (status.status == OrderStatusPresentationType.ON_WAY) {
                startLocation = true
            }
            if (startLocation) {
                timer.start()
            }
        }
    }

    /**
     * Maps each data state to a list. Only success touches state: it caches the order for
     * repeatOrder and openOrderMap.
     */
    private fun toPresentation(
        order: DataState<out OrderCardCoreModel>,
        orderStatus: DataState<out StatusType>? = null
    ): List<OrderCardAdapterPresentation> {
        return when (order) {
            is DataState.Initial -> {
                toLoadingPresentation()
            }

            is DataState.Empty -> toEmptyPresentation()

            is DataState.Error -> {
                toErrorPresentation(order.error)
            }

            is DataState.Loading -> {
                toLoadingPresentation()
            }

            is DataState.Success -> {
                this.order = order.data
                toOrderCardAdapterPresentation(order.data, orderStatus)
            }
        }
    }

    private fun toOrderCardAdapterPresentation(
        orderCardDomainModel: OrderCardCoreModel,
        orderStatus: DataState<out StatusType>?
    ): List<OrderCardAdapterPresentation> {
        val statusItem = toStatusPresentation(orderCardDomainModel, orderStatus)

        val supportItem = OrderCardAdapterPresentation.SupportItem(orderCardDomainModel.supportPhone)

        val isPickup = orderCardDomainModel.isPickup

        // For pickup orders the coordinates and street come from the restaurant, and are null if
        // it has none. Otherwise they come from the delivery address. The remaining address fields
        // always come from the order.
        val addressItem = OrderCardAdapterPresentation.AddressItem(
            latitude = if (isPickup) {
                orderCardDomainModel.restaurant?.cords?.latitude
            } else orderCardDomainModel.latitude,
            longitude = if (isPickup) {
                orderCardDomainModel.restaurant?.cords?.longitude
            } else orderCardDomainModel.longitude,
            city = orderCardDomainModel.city,
            street = if (isPickup) orderCardDomainModel.restaurant?.address else orderCardDomainModel.street,
            house = orderCardDomainModel.house,
            block = orderCardDomainModel.block,
            floor = orderCardDomainModel.floor,
            apartment = orderCardDomainModel.apartment,
            entrance = orderCardDomainModel.entrance,
            intercom = orderCardDomainModel.intercom,
            currentCourierLatitude = this.courierLat,
            currentCourierLongitude = this.courierLong,
            orderStatus = statusItem.status,
            isPickUp = isPickup,
            restaurantGuid = orderCardDomainModel.restaurant?.restaurantGuid
        )

        val listOfProducts = orderCardDomainModel.products.map { productCard ->
            OrderCardAdapterPresentation.ProductItem(
                guid = productCard.guid,
                imageUrl = productCard.image?.preview,
                name = productCard.name,
                toppingsList = productCard.toppings,
                quantity = productCard.quantity,
                price = productCard.price,
                amountProduct = productCard.amount,
                isActive = productCard.isActive
            )
        }

        // The change amount is converted to an Int with toInt.
        val changePaymentItem = OrderCardAdapterPresentation.ChangePayment(
            paymentType = orderCardDomainModel.paymentType,
            change = orderCardDomainModel.changeBill.toInt()
        )

        val billItem = OrderCardAdapterPresentation.BillItem(
            costOfMeals = orderCardDomainModel.costOfMeals,
            dinnerDiscount = orderCardDomainModel.dinnerDiscount,
            pointsDiscount = orderCardDomainModel.pointsDiscount,
            amountBill = orderCardDomainModel.amountBill,
            deliveryFee = orderCardDomainModel.deliveryFee,
            paymentType = orderCardDomainModel.paymentType,
            urlCheck = orderCardDomainModel.urlCheck
        )

        // Item order is fixed: status, support, address, every product, the optional payment item,
        // then the bill.
        val adapterList: MutableList<OrderCardAdapterPresentation> = mutableListOf()
        adapterList.add(statusItem)
        adapterList.add(supportItem)
        adapterList.add(addressItem)
        adapterList.addAll(listOfProducts)
        // The payment item is added only for the four listed payment types. A null payment type or
        // any other type leaves it out.
        when (changePaymentItem.paymentType?.type) {
            PaymentTypeDomain.Cash,
            PaymentTypeDomain.OnlinePayment,
            PaymentTypeDomain.SBPPayment,
            PaymentTypeDomain.Terminal -> {
                adapterList.add(changePaymentItem)
            }
            else -> {}
        }
        adapterList.add(billItem)
        return adapterList
    }

    private fun toLoadingPresentation(): List<OrderCardAdapterPresentation> {
        return listOf(
            OrderCardAdapterPresentation.Loading
        )
    }

    /**
     * An unknown host error becomes the server-unavailable item and keeps its throwable. Any other
     * error, including null, becomes the generic error item.
     */
    private fun toErrorPresentation(throwable: Throwable? = null):
        List<OrderCardAdapterPresentation> {
        return if (throwable is UnknownHostException) {
            listOf(OrderCardAdapterPresentation.ErrorServerUnavailable(throwable))
        } else {
            listOf(OrderCardAdapterPresentation.Error(throwable))
        }
    }

    /**
     * An empty result is shown with the same server-unavailable item, but with no throwable.
     */
    private fun toEmptyPresentation(): List<OrderCardAdapterPresentation> =
        listOf(OrderCardAdapterPresentation.ErrorServerUnavailable())

    /**
     * Swaps the feedback item for the review item at the same position. If the list holds no
     * feedback item, nothing is emitted.
     */
    override fun sendFeedback(evaluation: FeedbackEvaluation) {
        viewModelScope.launch {
            val list = orderCardResult.first().toMutableList()
            if (list.contains(OrderCardAdapterPresentation.FeedbackItem)) {
                val index = list.indexOf(OrderCardAdapterPresentation.FeedbackItem)
                val item = OrderCardAdapterPresentation.ReviewItem
                list[index] = item
                _orderCardResult.emit(list)
            }
        }
    }

    override fun openReview() {
        orderCardNavigator.openReview()
    }

    /**
     * Rebuilds the whole list from fresh data with the guid stored by initialization.
     */
    override fun refreshOrderCard() {
        viewModelScope.launch {
            if (orderGuid == null) {
                val orderStatePresentation = toPresentation(DataState.Error(Throwable("ERROR")))
                _orderCardResult.emit(orderStatePresentation)
            } else {
                loadOrderCardData(orderGuid!!)
            }
        }
    }

    override fun openChat() {
        orderCardNavigator.openChat()
    }

    /**
     * The callback runs only after every product has been added, and is skipped when no order has
     * loaded successfully.
     */
    fun repeatOrder(onOrderAdded: () -> Unit) {
        viewModelScope.launch {
            if (order != null) {
                addOrderToCart(order!!)
                onOrderAdded.invoke()
            }
        }
    }

    override fun openHome() {
        orderCardNavigator.openHome()
    }

    /**
     * The sushi set is cleared once before the loop. After that each unit of each product adds one
     * cart entry and refreshes the set, so a product with quantity 3 leads to three add calls and
     * three refresh calls.
     */
    private suspend fun addOrderToCart(currentOrder: OrderCardCoreModel) {
        orderProvider.clearFullSushiSet()
        for (product in currentOrder.products) {
            val productName = product.guid
            // Toppings without a productGuid are dropped. Null toppings are passed on as an empty list.
            val productToppings = product.toppings?.mapNotNull { it.productGuid }.orEmpty()
            repeat(product.quantity!!) {
                cartProvider.addProductToCart(productName, productToppings)
                orderProvider.refreshFullSushiSet(productName)
            }
        }
    }

    override fun openCart() {
        orderCardNavigator.openCart()
    }

    override fun openProduct(productGuid: String) {
        orderCardNavigator.openProduct(guid = productGuid)
    }

    /**
     * Every state other than success is logged at debug level and gives null, which the poll
     * writes into the address item.
     */
    internal fun toPresentationCoordinates(
        domainModel: DataState<out CourierLocationDomainModel>
    ): CourierCoordinatesPresentation? {
        return when (domainModel) {
            is DataState.Empty -> {
                logger.logDebug("courier coordinates empty")
                null
            }
            is DataState.Error -> {
                logger.logDebug(
                    "courier coordinates state: error: " + (domainModel.error?.localizedMessage ?: "null")
                )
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
                CourierCoordinatesPresentation(
                    latitude = domainModel.data.latitude,
                    longitude = domainModel.data.longitude
                )
            }
        }
    }

    /**
     * A successful live status is converted with the StatusType companion's mapper. Otherwise the
     * order's own status is used. The times and pickup flag always come from the order.
     */
    private fun toStatusPresentation(
        orderCardDomainModel: OrderCardCoreModel,
        orderStatus: DataState<out StatusType>?
    ) = OrderCardAdapterPresentation.StatusItem(
        status = if (orderStatus is DataState.Success) {
            with(StatusType) { orderStatus.data.toPresentationStatusType() }
        } else orderCardDomainModel.status,
        deliveryTime = orderCardDomainModel.deliveryTime,
        waitingDelivery = orderCardDomainModel.waitingTime,
        isPickUp = orderCardDomainModel.isPickup
    )

    override fun onCleared() {
        // Stops further ticks, so no new coordinate requests are launched after the screen's scope
        // is cleared.
        timer.cancel()
        super.onCleared()
    }

    /**
     * An empty URL is reported to the screen as an action instead of navigating. A missing order
     * number is passed on as an empty string.
     */
    override fun openOnlineReceipt(urlCheck: String) {
        if (urlCheck.isEmpty()) {
            sendAction(OrderActions.EmptyReceiptUrl)
        } else {
            orderCardNavigator.openOnlineReceipt(url = urlCheck, orderNumber.orEmpty())
        }
    }

    private fun sendAction(action: OrderActions) {
        viewModelScope.launch {
            _orderActions.emit(action)
        }
    }

    override fun openOrderMap() {
        // Uses the cached order's delivery coordinates, not the restaurant's, and does nothing
        // until the guid and both coordinates are present.
        if (orderGuid != null && order?.latitude != null && order?.longitude != null) {
            orderCardNavigator.openOrderMap(orderGuid!!, order?.latitude!!, order?.longitude!!)
        }
    }

    override fun openRestaurantDialog(restaurantGuid: String) {
        restaurantGuid?.let {
            orderCardNavigator.showRestaurantInfo(it)
        }
    }

    /**
     * Does nothing until initialization has stored a guid.
     */
    fun showFeedBack() {
        orderGuid?.let {
            orderCardNavigator.showFeedBack(it)
        }
    }
}
