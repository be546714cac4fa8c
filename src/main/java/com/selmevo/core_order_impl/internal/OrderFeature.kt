/*
 * Keeps the checkout state for one order flow and turns the catalog, cart and stop list into
 * priced cart lines. Payment types, change amount, call-to-confirm flag, points and orders live in
 * private MutableStateFlows and are exposed as read-only flows, while derived flows combine them
 * with the products, cart and OrderDataStore sources. createOrder, checkOrder and checkPromo read
 * the current values of those flows when they run, so the setters and refreshPaymentTypes must be
 * called first for their values to count. An online payment starts a collector on the payment
 * result flow, kept in paymentHandlerJob. Promo state is held by PromoUseCase and only re-exposed
 * here.
 */
package com.selmevo.core_order_impl.internal

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.existingDataOrNull
import com.selmevo.core.extensions.map
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.orderhistory.toOrderDomain
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_api.models.product.Topping
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.models.OrderSettings
import com.selmevo.core_order.models.OrderValidateResult
import com.selmevo.core_order.models.ProductComplexModel
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order_impl.domain.CheckOrderUseCase
import com.selmevo.core_order_impl.domain.PaymentUseCase
import com.selmevo.core_order_impl.domain.PromoUseCase
import com.selmevo.core_order_impl.domain.SubmitOrderUseCase
import com.selmevo.core_order_impl.extension.getCurrentPaymentType
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import com.selmevo.feature_online_payment.model.OnlinePaymentResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Work started with launch runs in the injected scope, so it outlives the caller and ends only
 * when that scope is cancelled.
 */
internal class OrderFeature(
    private val apiProvider: ApiProvider,
    private val cartProvider: CartProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val profileProvider: ProfileStoreProvider,
    private val dataStore: OrderDataStore,
    private val onlinePaymentProvider: OnlinePaymentProvider,
    productsProvider: ProductsProvider,
    private val scope: CoroutineScope,
    private val preferencesProvider: PreferencesProvider,

    private val paymentUseCase: PaymentUseCase,
    private val checkOrderUseCase: CheckOrderUseCase,
    private val submitOrderUSeCase: SubmitOrderUseCase,
    private val promoUseCase: PromoUseCase,
) {

    private val orderMap = mutableMapOf<String, Pair<String, CoreOrder>>()
    /**
     * Starts as Initial and changes only through refreshOrders.
     */
    private val _currentOrders: MutableStateFlow<DataState<List<Order>>> =
        MutableStateFlow(DataState.Initial)
    val currentOrders: Flow<DataState<List<Order>>> = _currentOrders

    private val _paymentTypesFlow = MutableStateFlow<DataState<List<PaymentType>>>(DataState.Initial)
    val paymentTypesFlow: Flow<DataState<List<PaymentType>>> = _paymentTypesFlow

    private val _orderValidationErrorFlow = MutableStateFlow<OrderValidationError?>(null)
    val orderValidationErrorFlow: Flow<OrderValidationError?> = _orderValidationErrorFlow

    /**
     * Recomputed whenever either the payment type list or the stored payment type guid emits.
     */
    val currentPaymentType = _paymentTypesFlow.combine(dataStore.currentPaymentTypeGuidFlow)
    { paymentTypes, guid -> paymentTypes.currentPaymentType(guid) }

    /**
     * Holds null when the entered change is missing or not an integer.
     */
    private val _paymentChangeValueFlow = MutableStateFlow<Int?>(null)
    val paymentChangeValueFlow: Flow<Int?> = _paymentChangeValueFlow

    private val _callToConfirm = MutableStateFlow<Boolean?>(null)
    val callToConfirm: StateFlow<Boolean?> = _callToConfirm

    /**
     * With no replay and one extra buffer slot that drops the oldest value, emit never suspends; a
     * subscriber that joins later does not see earlier results.
     */
    internal val _createOrderStateFlow = MutableSharedFlow<OrderCreateResult>(
        replay = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST, extraBufferCapacity = 1
    )
    val createOrderStateFlow: Flow<OrderCreateResult> = _createOrderStateFlow

    private val _orderPointsFlow = MutableStateFlow<Int?>(null)
    val orderPointsFlow: StateFlow<Int?> = _orderPointsFlow

    /**
     * Replaced by startPaymentHandler, which cancels the previous job first, so at most one
     * collector from this field is active.
     */
    internal var paymentHandlerJob: Job? = null

    private val _checkOrderStateFlow =
        MutableStateFlow<DataState<OrderCheckResult>>(DataState.Initial)
    val checkOrderStateFlow: Flow<DataState<OrderCheckResult>> = _checkOrderStateFlow

    val promoValidationErrorFlow: Flow<PromoException?> = promoUseCase.promoValidationErrorFlow
    val promoValueFlow: StateFlow<String> = promoUseCase.promoValueFlow
    val promoStateFlow: Flow<DataState<PromoCheckResult>> = promoUseCase.promoStateFlow
    val promoButtonState: Flow<LoadingButtonState> = promoUseCase.promoButtonState

    suspend fun refreshOrders() {
        // Loading carries the previous list, if any, so observers can keep showing it during the
        // request.
        _currentOrders.emit(DataState.Loading(_currentOrders.value.existingDataOrNull()))
        val apiActiveOrders = apiProvider.getActiveOrders()
        // Null entries from the API are dropped before conversion to domain orders.
        val activeOrders = apiActiveOrders.map { it.filterNotNull().toOrderDomain() }.toState()
        clearOrderGuidAndPaymentLink(activeOrders)
        _currentOrders.emit(activeOrders)
    }

    /**
     * Only a Success result is passed to paymentUseCase; Loading, Error and other states skip the
     * call.
     */
    private suspend fun clearOrderGuidAndPaymentLink(activeOrders: DataState<List<Order>>) {
        if (activeOrders is DataState.Success) {
            paymentUseCase.clearOrderGuidAndPaymentLink(activeOrders.data)
        }
    }

    /**
     * Traces: "150" stores 150 with no error; "-5" stores -5 and sets IncorrectChangeValue; "abc"
     * stores null and sets IncorrectChangeValue; null, "" or "  " store null and set
     * EmptyChangeValue.
     */
    fun setChangeState(value: String?) {
        // The error is cleared first, so a valid value leaves no error behind.
        _orderValidationErrorFlow.value = null
        val changeValue = value?.toIntOrNull()
        _paymentChangeValueFlow.value = changeValue
        if (value.isNullOrBlank().not()) {
            if (changeValue != null && changeValue >= 0) {
                return
            } else {
                _orderValidationErrorFlow.value = OrderValidationError.IncorrectChangeValue
            }
        } else {
            _orderValidationErrorFlow.value = OrderValidationError.EmptyChangeValue
        }
    }

    fun clearPromoError() {
        promoUseCase.clearPromoError()
    }

    fun setPromoCode(promoCode: String) {
        promoUseCase.setPromoValue(promoCode)
    }

    fun clearPromoValue() {
        promoUseCase.clearPromoValue()
    }

    /**
     * Only the value is reset; any validation error set by setChangeState stays.
     */
    fun clearChangeState() {
        _paymentChangeValueFlow.value = null
    }

    private val listStopListStateFlow: StateFlow<DataState<StopList>> =
        productsProvider.stopListFlow

    /**
     * Recomputes on any change to the catalog, the cart or the stop list. A stop list that has no
     * data yet counts as absent.
     */
    val calculatedCartProductsFlow = combine(
        productsProvider.products,
        cartProvider.cartProductsFlow,
        listStopListStateFlow.map { it.existingDataOrNull() }
    ) { stateProduct, cartProducts, stopList ->
        when {
            // When isEmptyOrIsStopped reports true for the cart and the stop guids, the whole
            // state becomes Empty, whatever the catalog state is.
            isEmptyOrIsStopped(cartProducts, stopList?.stops) -> DataState.Empty
            else -> stateProduct.map {
                // A cart item whose product is missing from the catalog is left out.
                cartProducts.mapNotNull { cartProduct ->
                    calculateCartProducts(cartProduct, it, stopList?.stops)
                }
            }
        }
    }

    /**
     * Returns null when the cart item's product guid is not in the catalog. Toppings are taken
     * from the product's own list, so a cart topping guid the product lacks is ignored, and a guid
     * repeated in the cart still selects that topping once.
     */
    private fun calculateCartProducts(
        cartProduct: CartProduct,
        products: List<ProductComplexModel>,
        stateStopList: List<String>?,
    ): CalculatedCartProduct? {
        val product =
            products.firstOrNull { product -> product.guid == cartProduct.productGuid }
                ?: return null
        val selectedToppings = product.toppings?.filter { topping ->
            cartProduct.toppingsGuids.any { it == topping.guid }
        }

        return CalculatedCartProduct(
            cartId = cartProduct.guid,
            guid = cartProduct.productGuid,
            title = product.title,
            price = calculatePrice(
                model = product,
                amount = cartProduct.amount,
                currentToppings = selectedToppings
            ),
            imageUrl = product.image?.preview,
            count = cartProduct.amount,
            toppingsString = if (selectedToppings.isNullOrEmpty()) {
                // No toppings, or a product with no topping list, gives null rather than an empty
                // string.
                null
            } else {
                selectedToppings.joinToString(", ") { it.title }
            },
            isStoppedProduct = product.isStopped,
            isStoppedTopping = calculateStopTopping(stateStopList, selectedToppings),
            sushiComboCount = product.sushiComboCount,
        )
    }

    /**
     * The stop list holds guids and is matched against each topping's guid.
     */
    private fun calculateStopTopping(
        stopList: List<String>?,
        selectedToppings: List<Topping>?,
    ): Boolean {
        // Every selected topping is checked, and any stopped one gives true. With no toppings or
        // no stop list, the result is false.
        return selectedToppings?.any { topping ->
            stopList?.firstOrNull { stopItem -> stopItem == topping.guid } != null
        } ?: false
    }


    /**
     * The sum counts a null line or null price as 0.0. States with no existing data emit nothing,
     * so the sum does not change while the cart has never produced a list.
     */
    val orderSumFlow = calculatedCartProductsFlow.mapNotNull { state ->
        state.existingDataOrNull()?.sumOf { it?.price ?: 0.0 }
    }

    /**
     * A null summary flag from the data store is treated as false.
     */
    val orderSettingsFlow = combine(
        dataStore.orderParametersFlow,
        dataStore.isSummarySettingsFlow,
        calculatedCartProductsFlow
    ) { orderParameters, isSummarySettings, cartProducts ->
        orderSettings(orderParameters, isSummarySettings ?: false, cartProducts)
    }

    /**
     * Example: price 300, toppings priced 50 and null, amount 2 gives 2 * (300 + 50 + 0) = 700.0.
     * A product without a price yields null for the whole line, which orderSumFlow then counts as
     * 0.
     */
    private fun calculatePrice(
        model: ProductComplexModel,
        amount: Int = 1,
        currentToppings: List<Topping>? = null,
    ): Double? {
        val productPrice = model.price ?: return null
        val toppingsPrice = currentToppings?.fold(0.0) { acc, topping ->
            acc + (topping.price ?: 0.0)
        } ?: 0.0
        return amount * (productPrice + toppingsPrice)
    }

    suspend fun refreshPaymentTypes(cityGuid: String?, lang: String?) {
        // Unlike refreshOrders, Loading here carries no previous list.
        _paymentTypesFlow.value = DataState.Loading()
        // A null city or language is sent as an empty string.
        val types = apiProvider.getPaymentTypes(cityGuid.orEmpty(), lang.orEmpty())
        _paymentTypesFlow.value = types.toState()
    }

    /**
     * Fetches the same data as refreshPaymentTypes but returns it without updating
     * paymentTypesFlow.
     */
    suspend fun getPaymentTypes(cityGuid: String?, lang: String?): DataState<List<PaymentType>> {
        return apiProvider.getPaymentTypes(cityGuid.orEmpty(), lang.orEmpty()).toState()
    }

    /**
     * Observers of createOrderStateFlow first get Processing from submitOrder, then the final
     * result, which is also returned. A creation error is also mapped onto
     * orderValidationErrorFlow.
     */
    suspend fun createOrder(): OrderCreateResult {
        val createOrder = submitOrder()
        _createOrderStateFlow.emit(createOrder)
        if (createOrder is OrderCreateResult.OrderCreationError) {
            validateError(createOrder.error)
        }
        return createOrder
    }

    /**
     * Returns at once; the outcome appears only on checkOrderStateFlow as Loading and then Error
     * or Success.
     */
    fun checkOrder() {
        scope.launch {
            _checkOrderStateFlow.emit(DataState.Loading())
            val addressSavedData = deliveryAddressProvider.getSavedAddress()
            val city = addressSavedData?.cityGuid
            val lang = deliveryAddressProvider.getCurrentAppLanguage()
            // Only the first payment type of the Cash kind is passed to validation, or null when
            // there is none.
            val cash = getPaymentTypeForCheckCart(city, lang)

            // Points and promo code are read once here, so later changes do not affect this check.
            val orderPoints = _orderPointsFlow.value
            val promoValue = promoValueFlow.value
            when (val validatedRequest =
                checkOrderUseCase.submitValidateCart(cash, orderPoints, promoValue)) {
                is OrderValidateResult.Error -> {
                    _checkOrderStateFlow.emit(DataState.Error(validatedRequest.validationError))
                    return@launch
                }

                is OrderValidateResult.ValidRequest -> {
                    val orderDto = validatedRequest.createOrderDto
                    // Only OrderException becomes an Error state; any other exception escapes into
                    // the launched coroutine.
                    val orderCheckResult = try {
                        checkOrderUseCase.checkOrder(city, orderDto)
                    } catch (ex: OrderException) {
                        _checkOrderStateFlow.emit(DataState.Error(ex))
                        return@launch
                    }

                    _checkOrderStateFlow.emit(DataState.Success(orderCheckResult))
                }
            }
        }
    }

    fun setOrderPoints(points: Int) {
        _orderPointsFlow.value = points
    }

    /**
     * Only invalid order time and empty cash change are mapped; every other exception leaves the
     * validation error flow unchanged.
     */
    private fun validateError(error: OrderException) {
        when (error) {
            is OrderException.InvalidOrderTime -> {
                _orderValidationErrorFlow.value = OrderValidationError.DeliveryTime
            }

            is OrderException.EmptyCashChange -> {
                _orderValidationErrorFlow.value = OrderValidationError.EmptyChangeValue
            }

            else -> Unit
        }
    }

    /**
     * Validation uses a snapshot of payment types, points, call-to-confirm flag, change and promo
     * code taken here. A failed validation returns an error without creating an order.
     */
    private suspend fun submitOrder(): OrderCreateResult {
        _createOrderStateFlow.emit(OrderCreateResult.Processing())
        val paymentTypes = _paymentTypesFlow.value.existingDataOrNull()
        val orderPoints = _orderPointsFlow.value
        val callToConfirm = callToConfirm.value
        val orderChangeValue = _paymentChangeValueFlow.value
        val promoValue = promoValueFlow.value

        when (val validatedRequest = submitOrderUSeCase.submitValidateOrder(
            paymentTypeList =paymentTypes ,
            orderPoints = orderPoints,
            isCallToConfirm = callToConfirm,
            paymentChange = orderChangeValue,
            coupon = promoValue,
        )) {
            is OrderValidateResult.Error -> {
                return OrderCreateResult.OrderCreationError(validatedRequest.validationError)
            }

            is OrderValidateResult.ValidRequest -> {
                // The payment type for the new order is looked up by the guid currently stored in
                // the data store.
                val orderCurrentPaymentType =
                    _paymentTypesFlow.value.existingDataOrNull()?.getCurrentPaymentType(dataStore.getCurrentPaymentTypeGuid())
                val orderDto = validatedRequest.createOrderDto
                return try {
                    val order = submitOrderUSeCase.createOrder(orderDto, orderCurrentPaymentType)

                    // Online payment goes through the payment use case and may start the result
                    // handler; SBP asks the caller to run that payment; every other type counts as
                    // created.
                    when (order.paymentType) {
                        PaymentTypeDomain.OnlinePayment -> {
                            proceedOrderOnlinePayment(order)
                        }
                        PaymentTypeDomain.SBPPayment -> OrderCreateResult.RequestSbpPayment(order)

                        else -> {
                            OrderCreateResult.OrderCreated(order)
                        }
                    }
                } catch (ex: OrderException) {
                    // Only OrderException is turned into a result; other exceptions propagate to
                    // createOrder's caller.
                    OrderCreateResult.OrderCreationError(ex)
                }
            }
        }
    }

    /**
     * Runs asynchronously and resets the cart, the stored order data and the points; the change
     * value, call-to-confirm flag and promo code are left as they are.
     */
    fun clearCartPreferences() {
        scope.launch {
            cartProvider.clearCart()
            dataStore.clear()
            clearOrderPoints()
        }
    }

    fun clearOrderPoints() {
        _orderPointsFlow.value = null
    }

    /**
     * A successful cached list is reused. Otherwise the list is fetched on the IO dispatcher and
     * used only for this call, without updating paymentTypesFlow.
     */
    private suspend fun getPaymentTypeForCheckCart(city: String?, lang: String?): PaymentType? {
        val paymentTypes = _paymentTypesFlow.value
        val checkedPaymentTypes = if (paymentTypes.isSuccessful()) {
            paymentTypes
        } else {
            withContext(Dispatchers.IO) {
                val types = apiProvider.getPaymentTypes(city.orEmpty(), lang.orEmpty())
                types.toState()
            }
        }
        // This is the first Cash type, or null if there is none.
        return checkedPaymentTypes.existingDataOrNull()
            ?.filter { it.type == PaymentTypeDomain.Cash }
            ?.firstOrNull()
    }

    /**
     * The result handler starts only when the use case asks for an online payment; every result is
     * returned unchanged.
     */
    private suspend fun proceedOrderOnlinePayment(order: CoreOrder): OrderCreateResult {

        val paymentResult = paymentUseCase.proceedOrderOnlinePayment(order)
        if (paymentResult is OrderCreateResult.RequestOnlinePayment) {
            startPaymentHandler(order)
        }

        return paymentResult
    }

    suspend fun saveOrderDataWithPaymentLink(paymentLink: String, order: com.selmevo.core_order.models.CoreOrder) {
        paymentUseCase.saveOrderDataWithPaymentLink(paymentLink, order)
    }

    /**
     * Cancelling first keeps an older order's collector from handling results for the new one. The
     * collector receives this feature and the order, and runs until cancelled or until the scope
     * ends.
     */
    private fun startPaymentHandler(order: CoreOrder) {
        paymentHandlerJob?.cancel()
        paymentHandlerJob = scope.launch {
            onlinePaymentProvider.paymentResultFlow
                .collect(OrderFeaturePaymentResultCollector(this@OrderFeature, order))
        }
    }

    /**
     * Removes only the stored delivery date-time preference; no flow in this class is updated.
     */
    suspend fun refreshDeliveryDataTIme() {
        preferencesProvider.clear("delivery_date_time_key")
    }

    fun setCallConfirmValue(isCallConfirm: Boolean) {
        _callToConfirm.value = isCallConfirm
    }

    /**
     * Runs asynchronously, so the call returns before the preferences are cleared.
     */
    fun clearOrderPreferences(orderGuid: String) {
        scope.launch {
            paymentUseCase.clearOrderPreferences(orderGuid)
        }
    }

    /**
     * Builds the promo request from the same current values that submitOrder uses. A
     * PromoException is stored as the promo validation error, and a success is stored as the promo
     * state; other exceptions reach the caller.
     */
    suspend fun checkPromo(){
            val paymentTypes = _paymentTypesFlow.value.existingDataOrNull()
            val orderPoints = _orderPointsFlow.value
            val callToConfirm = callToConfirm.value
            val orderChangeValue = _paymentChangeValueFlow.value
            try {
                val promoDto = promoUseCase.createPromoDto(
                    paymentTypes,
                    orderPoints,
                    callToConfirm,
                    orderChangeValue
                )
                val promo = promoUseCase.checkPromo(promoDto)
                promoUseCase.setSuccessPromoState(DataState.Success(promo))

            } catch (e: PromoException) {
                promoUseCase.setPromoValidationErrorState(e)
            }

    }
}
