/*
 * Drives the order checkout screen by gathering address, delivery time, payment, promo, bonus
 * points and order summary state from several providers and merging them into one list of adapter
 * items plus an order button state. The init block starts the loaders and collectors that fill the
 * private MutableStateFlows (time zone, working hours, saved delivery time, cooking time) and
 * re-runs the order check whenever delivery info settles. The combine chains declared after init
 * read those flows. Mapping the combined values also has side effects: it sets the button state
 * and the isValidTime flag that createOrder checks, and it shows error messages or the stop-list
 * dialog, so these happen only while something collects getOrderPresentationFlow. Order creation
 * results arrive on the provider's create-order flow, and proceedOrderState routes them to
 * success, online or SBP payment, repeat payment or authorization screens.
 */
package com.selmevo.feature_order_impl

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.toStringNotNullRoundOfDecimal
import com.selmevo.core.extensions.toStringRoundOfDecimal
import com.selmevo.core.extensions.isValidTimeZone
import com.selmevo.core.extensions.getCurrentModuleMinutes
import com.selmevo.core.extensions.compareDeliveryTime
import com.selmevo.core.ui.providers.KeyboardProvider
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.exceptions.NetworkException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.geo.AddressState
import com.selmevo.core_api.models.geo.TimeInterval
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.models.promo.ProductPromoResult
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.models.OrderSummary
import com.selmevo.core_order.models.PointsModel
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.model.AddressComplexModel
import com.selmevo.feature_delivery_map.model.DeliveryTimeState
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_order.models.order.OrderButtonPresentation
import com.selmevo.feature_order.models.order.OrderTimeType
import com.selmevo.feature_order.models.order.OrderingAdapterPresentation
import com.selmevo.feature_order.navigator.OrderNavigator
import com.selmevo.feature_order_impl.internal.BonusPointsHelper
import com.selmevo.feature_order_impl.internal.OrderFeature
import com.selmevo.feature_order_impl.internal.OrderSbpFeature
import com.selmevo.feature_order_impl.presentation.OrderingInfoMessage
import com.selmevo.feature_sbp_payment.api.SbpPaymentProvider
import com.drarilix.ozdigital.core_preferences_datastore.SharedPreferencesManager
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.plus
import org.koin.java.KoinJavaComponent

/**
 * The constructor is internal, so instances are built inside this module. BonusPointsHelper and
 * OrderSbpFeature are not constructor parameters; they are resolved lazily from Koin on first use.
 */
class OrderingViewModelImpl internal constructor(
    private val orderNavigator: OrderNavigator,
    internal val orderProvider: OrderProvider,
    private val repeatPaymentProvider: RepeatPaymentProvider,
    internal val deliveryAddressProvider: DeliveryAddressProvider,
    internal val savedCityInfoProvider: SavedCityInfoProvider,
    val profileStoreProvider: ProfileStoreProvider,
    internal val orderFeature: OrderFeature,
    private val keyboardProvider: KeyboardProvider,
    private val orderingMessage: OrderingInfoMessage,
    private val sbpProvider: SbpPaymentProvider,
    private val app: Application,
    private val cartProvider: CartProvider,
    private val productsProvider: ProductsProvider
) : ViewModel() {

    /**
     * Holds OrderingUiState for the screen and is exposed read-only through uiState.
     */
    private val _uiState = MutableStateFlow(OrderingUiState())
    internal val uiState = _uiState.asStateFlow()

    /**
     * Set by the delivery-settings mapping each time timeDeliveryFlow emits, and read by
     * createOrder before it sends anything. It is true only after a valid address state or a
     * chosen delivery time has produced a ValidToTime or Valid type. It stays false until the
     * presentation flow has been collected at least once.
     */
    private var isValidTime = false

    private val bonusPointsHelper: BonusPointsHelper by KoinJavaComponent.inject(BonusPointsHelper::class.java)
    private val sbpFeature: OrderSbpFeature by KoinJavaComponent.inject(OrderSbpFeature::class.java)

    /**
     * Its value is read synchronously in several places, such as the time dialogs and
     * toOrderTimeType, so those computations always use the latest emitted current time.
     */
    internal val currentLocalTimeFlow = orderProvider.currentLocaltimeFlow

    /**
     * Mirrors the provider's saved delivery time so that openTimeSelectorDialog can read it
     * without suspending.
     */
    internal val _savedDeliveryDateTimeFlow = MutableStateFlow<LocalDateTime?>(null)
    /**
     * Stays null until the saved city reports a zone. Every reader falls back to the system
     * default zone in the meantime.
     */
    internal val _timeZoneFlow = MutableStateFlow<TimeZone?>(null)
    internal val _workingTodayFlow = MutableStateFlow<TimeInterval?>(null)
    /**
     * Holds the minutes from now until the saved delivery time. The value is 0 when no time is
     * saved and null only before the first emission.
     */
    internal val _deliveryMinutesCountFlow = MutableStateFlow<Int?>(null)
    /**
     * Holds the cooking time of the restaurant picked for pickup or delivery. It is null while
     * loading, on failure, or when no restaurant guid is known. For pickup orders it supplies the
     * minutes used by toOrderTimeType.
     */
    private val _restaurantCookingTimeMinutesFlow = MutableStateFlow<Int?>(null)

    /**
     * This starts as Loading, so the button shows progress until a summary or payment event moves
     * it to Valid, Error or Hide.
     */
    private val _orderButtonStateFlow =
        MutableStateFlow<LoadingButtonState>(LoadingButtonState.Loading)
    /**
     * Pairs the current button state with the payment type, so a change to either one emits a new
     * OrderButtonPresentation.
     */
    private val orderButtonStateFlow =
        _orderButtonStateFlow.combine(orderProvider.currentPaymentTypeFlow) { buttonState, paymentType ->
            paymentType.toOrderButtonPresentation(buttonState)
        }

    /**
     * Makes onBonusesCheck apply a stored promo code at most once per opening of the bonus points
     * dialog. openApplyBonusPointsDialog resets it.
     */
    private var isCheckPromo = false

    /**
     * The job for the latest address-details navigation. While it is active, including its 2
     * second delay, further calls to openAddressDetails are ignored.
     */
    private var debounceJob: Job? = null

    private var currentOrderGuid: String? = null

    init {
        // Missing city guid or app language values are turned into empty strings by orEmpty before
        // payment types are requested.
        viewModelScope.launch {
            val city = deliveryAddressProvider.getSavedAddress()?.cityGuid
            val lang = deliveryAddressProvider.getCurrentAppLanguage()
            orderProvider.refreshPaymentTypes(city.orEmpty(), lang.orEmpty())
        }

        viewModelScope.launch {
            // Recomputes the minute offset each time the saved delivery time changes, using the
            // current time and the city zone.
            orderProvider.savedDeliveryTimeFlow
                .collect { savedTime ->
                    _savedDeliveryDateTimeFlow.value = savedTime
                    val currentDeliveryTime = currentLocalTimeFlow.value
                    // The zone may still be null here if the city zone has not arrived, in which
                    // case the system default zone is used.
                    val timeZone = _timeZoneFlow.value ?: TimeZone.currentSystemDefault()
                    // With no saved time the order is treated as "as soon as possible", so the
                    // offset is reset to 0 instead of being left at its old value.
                    if (savedTime == null) {
                        _deliveryMinutesCountFlow.value = 0
                        return@collect
                    }
                    // The current instant is turned into a local time and back in the same zone,
                    // so both operands are instants and their difference is a Duration.
                    val deliveryMinutes =
                        savedTime.toInstant(timeZone) - currentDeliveryTime.toLocalDateTime(
                            timeZone
                        ).toInstant(
                            timeZone
                        )
                    // inWholeMinutes truncates, so 24 minutes 59 seconds becomes 24. A saved time
                    // already in the past gives a negative count.
                    _deliveryMinutesCountFlow.value = deliveryMinutes.inWholeMinutes.toInt()
                }
        }

        viewModelScope.launch {
            savedCityInfoProvider.getTimeZone()
                .collect { zone ->
                    _timeZoneFlow.value = zone
                }
        }

        viewModelScope.launch {
            // Every create-order result emitted by the provider goes through proceedOrderState,
            // including the ones produced by createOrder.
            orderProvider.createOrderStateFlow.collect { state ->
                proceedOrderState(state)
            }
        }

        viewModelScope.launch {
            // For pickup the restaurant comes from the selected pickup point; otherwise it comes
            // from the restaurant serving the delivery address.
            val currentAddress = deliveryAddressProvider.getSavedAddress()
            val restGuid =
                if (currentAddress?.isPickUp == true) {
                    currentAddress.selectedRestaurant?.restaurantGuid
                } else {
                    currentAddress?.addressRestaurantInfo?.restaurantGuid
                }
            val cookingTime = restGuid?.let {
                // dataOrNull turns a failed lookup into null, so the cooking time simply stays
                // unknown instead of raising an error.
                deliveryAddressProvider.getRestaurantCookingTime(it).dataOrNull()
            }
            _restaurantCookingTimeMinutesFlow.value = cookingTime
        }

        viewModelScope.launch {
            orderFeature.refreshPoints()
        }

        // updateDeliveryInfo and getCityInfo run on the IO dispatcher so they do not block the
        // main thread.
        viewModelScope.launch(Dispatchers.IO) {
            deliveryAddressProvider.updateDeliveryInfo()
        }

        viewModelScope.launch(Dispatchers.IO) {
            savedCityInfoProvider.getCityInfo()
        }

        viewModelScope.launch {
            savedCityInfoProvider.getWorkingToday()
                .collect { workingToday ->
                    _workingTodayFlow.value = workingToday
                }
        }

        // Loading states are dropped, so the order is checked again only once delivery info has a
        // final value.
        viewModelScope.launch {
            deliveryAddressProvider.getDeliveryInfoFlow()
                .filterNot { it is DeliveryTimeState.Loading }
                .collect {
                    orderProvider.checkOrder()
                }
        }

        // These two calls run directly in init, not in a coroutine. Points are cleared before the
        // first order check.
        orderProvider.clearPoints()

        orderProvider.checkOrder()
    }

    fun getOrderButtonStateFlow() = orderButtonStateFlow

    /**
     * Rebuilds the promo block whenever the promo result, its validation error or its button state
     * changes. The mapping can open the authorization screen as a side effect.
     */
    private val promoPresentationFlow = combine(
        orderProvider.promoStateFlow,
        orderProvider.promoValidationErrorFlow,
        orderProvider.promoButtonStateFlow
    ) { promoState, promoValidatorError, buttonState ->
        promoState.toPresentation(promoValidatorError, buttonState)
    }

    /**
     * Builds the payment and promo item from five sources. A change in any one of them, including
     * the bonus points model, re-creates the item.
     */
    private val paymentPromoFlow = combine(
        orderProvider.currentPaymentTypeFlow,
        orderProvider.paymentChangeValueFlow,
        orderProvider.validationOrderErrorFlow,
        bonusPointsHelper.commonPointsModelFlow,
        promoPresentationFlow,
    ) { paymentTypeDataState,
        paymentChangeValue,
        validationState,
        pointsModel,
        promo ->
        paymentTypeDataState.toPaymentPromoPresentation(
            paymentChangeValue,
            validationState,
            pointsModel,
            promo
        )
    }

    // Re-emits the saved time whenever the cooking time changes, so the settings get rebuilt.
    private val deliveryTimeFlow = combine(
        orderProvider.savedDeliveryTimeFlow,
        _restaurantCookingTimeMinutesFlow
    ) { deliveryTime, _ ->
        deliveryTime
    }

    /**
     * Builds the delivery settings item from the comment, the profile's call-to-confirm flag, the
     * saved time, the zone and the current address. The mapping also updates isValidTime.
     */
    private val timeDeliveryFlow = combine(
        orderProvider.commentFlow,
        profileStoreProvider.profileFlow,
        deliveryTimeFlow,
        _timeZoneFlow,
        deliveryAddressProvider.getAddressLocalDomainModelFlow()
    ) { orderComment,
        profile,
        userDeliveryTime,
        timeZone,
        currentAddress ->
        currentAddress.toDeliveryPresentation(
            orderComment,
            profile?.callForConfirm,
            userDeliveryTime,
            timeZone
        )
    }

    /**
     * Mapping the summary result shows error messages, can open the stop-list dialog and changes
     * the order button state, so these side effects happen once per emitted result while
     * collected.
     */
    private val summaryFlow =
        orderProvider.checkOrderSummaryFlow.map { result ->
            result.toSummaryPresentation()
        }

    /**
     * The address flow is collected twice, here and inside timeDeliveryFlow, so each address
     * change can produce more than one list emission.
     */
    private val orderPresentationFlow: Flow<List<OrderingAdapterPresentation>> =
        combine(
            timeDeliveryFlow,
            paymentPromoFlow,
            summaryFlow,
            deliveryAddressProvider.getAddressLocalDomainModelFlow()
        ) { timeDelivery,
            paymentPromo,
            summary,
            address ->
            if (summary is OrderingAdapterPresentation.NetworkError
                || paymentPromo is OrderingAdapterPresentation.NetworkError
            ) {
                _orderButtonStateFlow.value = LoadingButtonState.Hide
                return@combine listOf(OrderingAdapterPresentation.NetworkError)
            }
            // A missing address or any server or address error replaces the whole list with a
            // single ServerError item and hides the button.
            if (address == null
                || timeDelivery is OrderingAdapterPresentation.ServerError
                || timeDelivery is OrderingAdapterPresentation.AddressError
                || paymentPromo is OrderingAdapterPresentation.ServerError
                || summary is OrderingAdapterPresentation.ServerError
            ) {
                _orderButtonStateFlow.value = LoadingButtonState.Hide
                return@combine listOf(OrderingAdapterPresentation.ServerError)
            }
            // The items are always in this order: address, delivery settings, payment and promo,
            // then the summary when there is one.
            val result = mutableListOf<OrderingAdapterPresentation>(
                address.toOrderingAddressPresentation(),
                timeDelivery,
                paymentPromo,
            )
            // The summary is null while loading and for errors that toSummary maps to null, so the
            // list then has three items.
            if (summary != null) {
                result.add(summary)
            }
            result
        }

    fun getOrderPresentationFlow() = orderPresentationFlow

    /**
     * The job started by the latest initialize call. Any previous job is cancelled first.
     */
    private var collectJob: Job? = null

    private fun getPromoCode() = orderProvider.promoCode

    /**
     * The refreshPoints coroutine is launched on viewModelScope itself, not inside collectJob, so
     * it belongs to the ViewModel scope rather than to collectJob.
     */
    fun initialize() {
        collectJob?.cancel()
        collectJob = viewModelScope.launch(Dispatchers.IO) {
            viewModelScope.launch {
                orderFeature.refreshPoints()
            }
        }
    }

    fun openAddressDetails() {
        if (debounceJob?.isActive == true) {
            return
        }

        // The delay keeps the job active for 2 seconds after navigation, which is what blocks
        // repeated taps.
        debounceJob = viewModelScope.launch {
            orderNavigator.editAddressDetails()
            delay(2000)
        }
    }

    fun saveOrderComment(comment: String) {
        viewModelScope.launch {
            orderProvider.saveOrderComment(comment)
        }
    }

    fun setCallConfirmValue(isCallConfirm: Boolean) {
        viewModelScope.launch {
            orderProvider.setCallConfirmValue(isCallConfirm)
        }
    }

    fun openTimeChoiceDialog() {
        keyboardProvider.hideKeyboard()
        orderNavigator.editOrderTimeSetting()
    }

    /**
     * The dialog gets the current instant as epoch milliseconds. The chosen value is read in UTC
     * to get a calendar date, which is then handed to DeliveryDateSaver.
     */
    fun openDateSelectorDialog() {
        keyboardProvider.hideKeyboard()

        // Falls back to the system default zone until the city zone is known.
        val timeZone = _timeZoneFlow.value ?: TimeZone.currentSystemDefault()
        val currentTimeLong = currentLocalTimeFlow.value
            .toLocalDateTime(timeZone)
            .toInstant(timeZone)
            .toEpochMilliseconds()

        orderNavigator.openDateSelectorDialog(currentTimeLong) { result ->
            val localDate = Instant
                .fromEpochMilliseconds(result)
                .toLocalDateTime(TimeZone.UTC).date

            viewModelScope.launch {
                DeliveryDateSaver(this@OrderingViewModelImpl, localDate).saveDeliveryDate()
            }
        }
    }

    /**
     * The picker opens at an hour based on the earliest delivery time today, or at 0 if the saved
     * date is a later day. The chosen hour and minute go to OpenTimeSelectorDialogCoroutine.
     */
    fun openTimeSelectorDialog() {
        keyboardProvider.hideKeyboard()

        val timeZone = _timeZoneFlow.value ?: TimeZone.currentSystemDefault()

        val currentDate = currentLocalTimeFlow.value.toLocalDateTime(TimeZone.currentSystemDefault()).date

        // The offset of the saved delivery time, or 0 when none is known. If the current time is
        // 13:50 in the city zone and the offset is 25, currentTime is 14:15 and the default hour
        // is 14.
        val minutesCount = _deliveryMinutesCountFlow.value ?: 0

        val currentTime = currentLocalTimeFlow
            .value
            .plus(minutesCount, DateTimeUnit.MINUTE, timeZone)
            .toLocalDateTime(timeZone)
            .time

        // With no saved date, currentDate is compared with itself and the result is false.
        val isOnAnotherDay = (_savedDeliveryDateTimeFlow.value?.date ?: currentDate) > currentDate

        val defaultHour = if (isOnAnotherDay) {
            0
        } else {
            currentTime.hour
        }

        orderNavigator.openTimeSelectorDialog(defaultHour) { hours, minutes ->
            viewModelScope.launch {
                OpenTimeSelectorDialogCoroutine(this@OrderingViewModelImpl, hours, minutes).execute()
            }
        }
    }

    /**
     * Suspends until DeliveryTimeUpdater has handled the chosen hour and minute.
     */
    internal suspend fun updateSelectedTime(hours: Int, minutes: Int) =
        DeliveryTimeUpdater(this, hours, minutes).updateDeliveryTime()

    fun openPaymentTypeSelect() {
        keyboardProvider.hideKeyboard()
        // The button is reset to Valid before the selector opens, clearing any earlier Error
        // state.
        _orderButtonStateFlow.value = LoadingButtonState.Valid
        orderNavigator.openPaymentTypeSelectorDialog { }
    }

    fun handleBack() {
        orderNavigator.back()
        // Change state is cleared after navigating back, so a later visit does not reuse the
        // entered change value.
        orderProvider.clearChangeState()
    }

    fun openHome() {
        orderNavigator.openHome()
    }

    /**
     * Runs a new order check on IO. The result reaches the screen through checkOrderSummaryFlow.
     */
    fun refresh() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                orderProvider.checkOrder()
            }
        }
    }

    fun createOrder() {
        viewModelScope.launch {
            // If the time is not valid, a local OrderCreationError with InvalidOrderTime goes
            // through the normal error path. That path sets the button to Error and shows a
            // message, and openOrderPay has no branch for this error, so no navigation happens.
            if (!isValidTime) {
                proceedOrderState(
                    OrderCreateResult.OrderCreationError(
                        error = OrderException.InvalidOrderTime,
                    )
                )
                return@launch
            }
            _orderButtonStateFlow.value = LoadingButtonState.Loading
            // Its results are not read here; they come back through createOrderStateFlow into
            // proceedOrderState.
            orderProvider.createOrder()
            // The stored promo code is cleared once createOrder returns, whatever the outcome.
            SharedPreferencesManager.clearPromocode()
        }
    }

    /**
     * Routes each create-order result. Success clears stored cart and order data and opens the
     * success screen. Online and SBP payment requests record the order guid and open their payment
     * screens. Errors show a message and then pick a follow-up. Processing goes to the
     * repeat-payment flow.
     */
    internal suspend fun proceedOrderState(result: OrderCreateResult) {
        when (result) {
            is OrderCreateResult.OrderCreated -> {
                // Preferences are cleared before the success screen opens, because the navigation
                // runs as the onCleared callback.
                clearPreferences(result) { openSuccessOrderScreen(result.order) }
                _orderButtonStateFlow.value = LoadingButtonState.Valid
            }

            is OrderCreateResult.RequestOnlinePayment -> {
                currentOrderGuid = result.orderGuid
                openOnlinePaymentScreen(result.orderNumber, result.orderGuid, result.paymentUrl)
            }

            is OrderCreateResult.RequestSbpPayment -> {
                currentOrderGuid = result.order.guid
                openSbpPaymentScreen(result.order)
            }

            is OrderCreateResult.OrderCreationError -> {
                // Every creation error first sets the button to Error and shows the message. The
                // branch below then adds the error-specific handling.
                _orderButtonStateFlow.value =
                    LoadingButtonState.Error()
                orderingMessage.showErrorMessage(
                    result.error
                )
                when (result.error) {
                    is OrderException.StopListException -> {
                        // The dialog sends the user back on confirm. At the same time, products on
                        // the stop list are removed from the cart.
                        showStopListConfirmation(result.error.message.toString()) {
                            handleBack()
                        }
                        clearStopListProducts()
                    }

                    is OrderException.EmptyProfile -> {
                        openAuthFragment()
                    }

                    else -> {
                        openOrderPay(result)
                    }
                }
            }

            is OrderCreateResult.Processing -> {
                openOrderPay(result)
            }

            OrderCreateResult.Initial -> {}
        }
    }

    /**
     * Does nothing if the stop-list guids are null. Otherwise it removes those products from the
     * cart, both as products and as toppings.
     */
    private fun clearStopListProducts() {
        viewModelScope.launch {
            val stopListGuids = productsProvider.getStopListGuids() ?: return@launch

            cartProvider.clearByProductsGuid(stopListGuids.stops)
            cartProvider.deleteProductsByToppings(stopListGuids.stops)
        }
    }

    private fun clearPreferences(
        result: OrderCreateResult.OrderCreated,
        onCleared: () -> Unit
    ) {
        orderProvider.clearCartPreferences()
        orderProvider.clearOrderPreferences(result.order.guid)
        onCleared()
    }

    /**
     * Each branch acts only if the result carries an order, and it navigates to the pay screen
     * with that order's guid and number. Failed online payments also record the error and clear
     * the cart. An invalid bank payment records the error but keeps the cart. HandleBack only
     * navigates. Processing records a Processing state and clears the cart.
     */
    private suspend fun openOrderPay(result: OrderCreateResult) {
        when (result) {
            is OrderCreateResult.OrderCreationError -> {
                when (result.error) {
                    is OrderException.FailedOnlinePayment,
                    OrderException.FailedToCreateOnlinePaymentLink -> {
                        result.order?.let {
                            repeatPaymentProvider.setOrderState(
                                OrderCreateResult.OrderCreationError(
                                    error = result.error,
                                )
                            )
                            orderProvider.clearCartPreferences()
                            orderNavigator.navigateOrderCardToPayNewChain(
                                it.guid,
                                it.number
                            )
                        }
                    }

                    OrderException.InvalidBankPayment -> {
                        result.order?.let {
                            repeatPaymentProvider.setOrderState(
                                OrderCreateResult.OrderCreationError(
                                    error = result.error,
                                )
                            )
                            orderNavigator.navigateOrderCardToPayNewChain(
                                it.guid,
                                it.number
                            )
                        }
                    }

                    OrderException.HandleBack -> {
                        result.order?.let {
                            orderNavigator.navigateOrderCardToPayNewChain(
                                it.guid,
                                it.number
                            )
                        }
                    }

                    else -> {}
                }
            }

            is OrderCreateResult.Processing -> {
                result.order?.let {
                    repeatPaymentProvider.setOrderState(
                        OrderCreateResult.Processing()
                    )
                    orderNavigator.navigateOrderCardToPayNewChain(it.guid, it.number)
                    orderProvider.clearCartPreferences()
                }
            }

            else -> {}
        }
    }

    /**
     * Requests the SBP payment link on IO. On success it opens the bank selection dialog with that
     * link; any other result sets the button to Error and shows the link-creation error.
     */
    private fun openSbpPaymentScreen(order: CoreOrder) {
        viewModelScope.launch(Dispatchers.IO) {
            sbpFeature.proceedOrderSBPPayment(order).also { result ->
                if (result is Result.Success) {
                    val link = result.data.paymentUrl
                    sbpProvider.openBankSelectDialog(link, order)
                } else {
                    _orderButtonStateFlow.value =
                        LoadingButtonState.Error()
                    orderingMessage.showErrorMessage(OrderException.FailedToCreateOnlinePaymentLink)
                }
            }
        }
    }

    /**
     * Stores the change amount and then marks the button Valid.
     */
    fun saveCurrentChangeValue(value: String) {
        viewModelScope.launch {
            orderProvider.setPaymentChange(value)
            _orderButtonStateFlow.value =
                LoadingButtonState.Valid
        }
    }

    fun setWithoutChangeValue() {
        viewModelScope.launch {
            // The value "0" is what toPaymentPromoPresentation later reads as withoutChange being
            // true.
            orderProvider.setPaymentChange("0")
        }
    }

    fun openApplyBonusPointsDialog() {
        isCheckPromo = false
        orderNavigator.openBonusPointsSelector()
    }

    /**
     * Applies the stored promo code only on the first call after the bonus dialog opens, and only
     * when a non-empty code is stored.
     */
    fun onBonusesCheck() {
        if (!isCheckPromo) {
            isCheckPromo = true
            val isNotEmptyPromo = !SharedPreferencesManager.getPromocode().isNullOrEmpty()
            if (isNotEmptyPromo) {
                applyPromo()
            }
        }
    }

    /**
     * The button shows Loading while the promo and order checks run. A PromoException restores
     * Valid. Any other exception is not caught here.
     */
    fun applyPromo() {
        viewModelScope.launch {
            try {
                _orderButtonStateFlow.value =
                    LoadingButtonState.Loading
                orderProvider.checkPromo()
                // The summary comes from the order check, so it is run again with the checked code.
                orderProvider.checkOrder()
                _orderButtonStateFlow.value =
                    LoadingButtonState.Valid
            } catch (e: PromoException) {
                _orderButtonStateFlow.value =
                    LoadingButtonState.Valid
            }
        }
    }

    fun setPromoCode(promoCode: String) {
        // Only stores the code. Nothing is checked until applyPromo runs.
        orderProvider.promoCode = promoCode
    }

    fun clearPromoError() {
        orderProvider.clearPromoError()
    }

    fun clearPromo() {
        orderProvider.clearPromo()
    }

    private fun openSuccessOrderScreen(
        order: CoreOrder
    ) {
        orderNavigator.openSuccessOrder(order.guid, order.number)
    }

    private fun openOnlinePaymentScreen(
        orderNumber: String,
        orderGuid: String,
        paymentUrl: String
    ) {
        orderNavigator.openPaymentScreen(orderNumber, orderGuid, paymentUrl)
    }

    fun openAuthFragment() {
        // Opens authorization with the "order" argument.
        orderNavigator.openAuthorization("order")
    }

    /**
     * Coordinates come from the selected restaurant for pickup and from the address itself for
     * delivery. They are null if a pickup address has no restaurant coordinates.
     */
    private fun AddressComplexModel.toOrderingAddressPresentation() =
        OrderingAdapterPresentation.OrderingAddress(
            street = street,
            house = house,
            block = block,
            entrance = entrance,
            floor = floor,
            intercom = intercom,
            apartment = apartment,
            comment = comment,
            lat = if (isPickUp) this.selectedRestaurant?.cords?.latitude else this.latitude,
            lng = if (isPickUp) this.selectedRestaurant?.cords?.longitude else this.longitude,
            isPickUp = this.isPickUp,
            selectedRestaurant = this.selectedRestaurant
        )

    /**
     * A VALID address computes the delivery time from minutes: cooking time for pickup, the
     * restaurant's delivery time otherwise. INVALID states accept only a time the user chose. A
     * null address or any other state gives NotValidTime and blocks createOrder.
     */
    private fun AddressComplexModel?.toDeliveryPresentation(
        comment: String,
        isCallToConfirm: Boolean?,
        userDeliveryTime: Comparable<*>?,
        timeZone: TimeZone?
    ): OrderingAdapterPresentation = when (this?.addressState) {
        AddressState.VALID -> {
            val minutes = if (this.isPickUp) {
                _restaurantCookingTimeMinutesFlow.value
            } else {
                this.addressRestaurantInfo?.deliveryTime
            }
            OrderingAdapterPresentation.OrderingSettings(
                comment = comment,
                callForConfirm = isCallToConfirm,
                orderTimeType = toOrderTimeType(
                    addressDeliveryTime = minutes,
                    timeZone = timeZone,
                    userDeliveryTime = userDeliveryTime as? LocalDateTime
                ),
                userDeliveryTime = userDeliveryTime as? LocalDateTime,
                isPickUp = this.isPickUp
            )
        }

        AddressState.INVALID, AddressState.INVALID_DELIVERY_TIME -> {
            OrderingAdapterPresentation.OrderingSettings(
                comment = comment,
                callForConfirm = isCallToConfirm,
                orderTimeType = toInvalidOrderTime(
                    timeZone = timeZone,
                    userDeliveryTime = userDeliveryTime as? LocalDateTime
                ),
                userDeliveryTime = userDeliveryTime as? LocalDateTime,
                isPickUp = this.isPickUp
            )
        }

        else -> {
            // This is the only branch that writes isValidTime without calling a helper, and it
            // always sets it to false.
            isValidTime = false
            OrderingAdapterPresentation.OrderingSettings(
                comment = comment,
                callForConfirm = isCallToConfirm,
                orderTimeType = OrderTimeType.NotValidTime,
                userDeliveryTime = userDeliveryTime as? LocalDateTime,
                isPickUp = this?.isPickUp
            )
        }
    }

    /**
     * A chosen time makes the order valid and is shown as ValidToTime. Without one, the time is
     * NotValidTime and createOrder is blocked.
     */
    private fun toInvalidOrderTime(
        userDeliveryTime: LocalDateTime?,
        timeZone: TimeZone?
    ) = userDeliveryTime?.let {
        isValidTime = true
        OrderTimeType.ValidToTime(
            deliveryTime = it,
            isLocalTimeZone = isValidTimeZone(timeZone)
        )
    } ?: kotlin.run {
        isValidTime = false
        OrderTimeType.NotValidTime
    }

    /**
     * The earliest time is now plus the address delivery minutes plus (5 minus
     * getCurrentModuleMinutes). With 30 delivery minutes and getCurrentModuleMinutes returning 2,
     * the result is now + 33 minutes. isValidTime is always set to true here.
     */
    private fun toOrderTimeType(
        addressDeliveryTime: Int?,
        timeZone: TimeZone?,
        userDeliveryTime: LocalDateTime?
    ): OrderTimeType {
        val currentLocaltime = currentLocalTimeFlow.value
        val currentLocalModuleMinutes =
            currentLocalTimeFlow.value.getCurrentModuleMinutes()
        val oderTime = currentLocaltime
            .plus(addressDeliveryTime ?: 0, DateTimeUnit.MINUTE, timeZone ?: TimeZone.currentSystemDefault())
            .plus(5 - currentLocalModuleMinutes, DateTimeUnit.MINUTE, TimeZone.currentSystemDefault())
            .toLocalDateTime(timeZone ?: TimeZone.currentSystemDefault())

        isValidTime = true
        // Without a user time, the prediction shows the earliest time along with the raw minutes.
        // With a user time, compareDeliveryTime decides what is shown against that earliest time.
        return if (userDeliveryTime == null) {
            OrderTimeType.Valid(
                deliveryTime = oderTime,
                predictionDeliveryTime = addressDeliveryTime ?: 0,
                isLocalTimeZone = isValidTimeZone(timeZone),
            )
        } else {
            val value = userDeliveryTime.compareDeliveryTime(oderTime)
            OrderTimeType.ValidToTime(
                deliveryTime = value,
                isLocalTimeZone = isValidTimeZone(timeZone)
            )
        }
    }

    /**
     * Empty maps to ServerError. Network or unknown-host errors map to NetworkError, and other
     * errors to ServerError. Success fills the item from the payment type. Any other state gives a
     * blank title with change and email turned off and isAuth false.
     */
    private fun DataState<PaymentType>.toPaymentPromoPresentation(
        changeValue: Int?,
        orderValidationError: OrderValidationError?,
        pointsModel: PointsModel,
        promoPresentation: OrderingAdapterPresentation.PromoPresentation
    ): OrderingAdapterPresentation = when (this) {
        is DataState.Empty -> {
            OrderingAdapterPresentation.ServerError
        }

        is DataState.Error -> {
            when (error) {
                is NetworkException, is UnknownHostException -> {
                    OrderingAdapterPresentation.NetworkError
                }

                else -> {
                    OrderingAdapterPresentation.ServerError
                }
            }
        }

        is DataState.Success -> {
            // withoutChange is true only when the stored change is exactly 0; a null or non-zero
            // value gives false.
            val isNeedChange = changeValue?.let { it == 0 } ?: kotlin.run { false }
            OrderingAdapterPresentation.PaymentPromo(
                title = data.title,
                enableChange = data.type is PaymentTypeDomain.Cash,
                changeValue = changeValue,
                withoutChange = isNeedChange,
                orderValidationError = orderValidationError,
                enableEmail = data.type is PaymentTypeDomain.OnlinePayment ||
                        data.type is PaymentTypeDomain.SBPPayment,
                enableBonuses = pointsModel.isEnabled,
                pointsCount = pointsModel.orderPoints,
                promoPresentation = promoPresentation,
                isAuth = true
            )
        }

        else -> {
            val isNeedChange = changeValue?.let { it == 0 } ?: kotlin.run { false }
            OrderingAdapterPresentation.PaymentPromo(
                title = "",
                enableChange = false,
                changeValue = changeValue,
                withoutChange = isNeedChange,
                orderValidationError = orderValidationError,
                enableEmail = false,
                enableBonuses = pointsModel.isEnabled,
                pointsCount = pointsModel.orderPoints,
                promoPresentation = promoPresentation,
                isAuth = false
            )
        }
    }

    /**
     * Every branch carries the current promo code and button state. Only Success includes
     * products, and only Error includes the validation error.
     */
    private fun DataState<PromoCheckResult>.toPresentation(
        validationError: PromoException?,
        promoButtonState: LoadingButtonState
    ) = when (this) {
        is DataState.Error -> {
            // The auth screen opens each time this mapping runs with an Error state that holds
            // AuthException, so each re-emission of the promo flows can open it again.
            if (validationError is PromoException.AuthException) {
                openAuthFragment()
            }
            OrderingAdapterPresentation.PromoPresentation(
                promoCode = getPromoCode(),
                promoProductList = null,
                promoButtonState = promoButtonState,
                promoException = validationError,
            )
        }

        is DataState.Success -> {
            OrderingAdapterPresentation.PromoPresentation(
                promoCode = getPromoCode(),
                promoProductList = data.products.toPresentation(),
                promoButtonState = promoButtonState,
                promoException = null,
            )
        }

        else -> {
            OrderingAdapterPresentation.PromoPresentation(
                promoCode = getPromoCode(),
                promoProductList = null,
                promoButtonState = promoButtonState,
                promoException = null,
            )
        }
    }

    /**
     * Toppings are joined with ", ". A product with no toppings gets null instead of an empty
     * string.
     */
    private fun List<ProductPromoResult>.toPresentation() = this.map {
        OrderingAdapterPresentation.PromoProduct(
            title = it.title,
            imageUrl = it.image.preview,
            toppingsString = if (it.toppings.isEmpty()) {
                null
            } else {
                it.toppings.joinToString(", ") { topping -> topping.title }
            }
        )
    }

    /**
     * The payment type is included only when it loaded successfully. Loading and every other state
     * pass null with the same button state.
     */
    private fun DataState<PaymentType>.toOrderButtonPresentation(buttonState: LoadingButtonState) =
        when (this) {
            is DataState.Loading -> {
                OrderButtonPresentation(
                    loadingButtonState = buttonState,
                    paymentType = null
                )
            }

            is DataState.Success -> {
                OrderButtonPresentation(buttonState, data)
            }

            else -> {
                OrderButtonPresentation(buttonState, null)
            }
        }

    /**
     * Every error first shows a message. Time and promo-code errors keep the list without a
     * summary, because toSummary on an Error sets the button to Error and returns null. Internet
     * and empty-payment-type errors turn into NetworkError, and any other error into ServerError.
     */
    internal fun DataState<OrderSummary>.toSummaryPresentation() = when (this) {
        is DataState.Error -> {
            orderingMessage.showErrorMessage(error)
            when (error) {
                is OrderException.InvalidSelectedTime,
                is OrderException.PromoCodeException -> {
                    toSummary()
                }

                is OrderException.StopListException -> {
                    // On confirm, the cart preferences are cleared and the user is sent back.
                    showStopListConfirmation(error.message.toString()) {
                        orderProvider.clearCartPreferences()
                        handleBack()
                    }
                    toSummary()
                }

                is OrderException.InternetException,
                is OrderException.EmptyPaymentType -> OrderingAdapterPresentation.NetworkError
                else -> {
                    OrderingAdapterPresentation.ServerError
                }
            }
        }

        is DataState.Success -> {
            toSummary()
        }

        is DataState.Empty -> {
            OrderingAdapterPresentation.ServerError
        }

        // Loading sets the button to Loading with no summary. Initial falls to toSummary's last
        // branch, which sets the button to Error.
        DataState.Initial,
        is DataState.Loading -> {
            toSummary()
        }
    }

    /**
     * Also sets the button state: Valid with a summary, Loading with null, or Error with null for
     * every other state.
     */
    private fun DataState<OrderSummary>.toSummary() =
        if (this is DataState.Success) {
            val summary = data
            _orderButtonStateFlow.value =
                LoadingButtonState.Valid
            OrderingAdapterPresentation.Summary(
                total = summary.full.toStringNotNullRoundOfDecimal(),
                discount = summary.discount
                    ?.let {
                        // A discount of 0.0 or below becomes null, as do zero points and a zero
                        // delivery fee. Only positive amounts produce text.
                        discount -> if (discount > 0.0) discount.toStringRoundOfDecimal() else null
                    },
                points = summary
                    .points
                    ?.let { points -> if (points > 0) points.toString() else null },
                deliveryFee = summary
                    .deliveryFee
                    ?.let { deliveryFee -> if (deliveryFee > 0) deliveryFee.toString() else null },
                final = summary.final.toStringNotNullRoundOfDecimal()
            )
        } else if (this is DataState.Loading) {
            _orderButtonStateFlow.value =
                LoadingButtonState.Loading
            null
        } else {
            _orderButtonStateFlow.value =
                LoadingButtonState.Error()
            null
        }

    private fun showStopListConfirmation(
        message: String,
        onConfirm: () -> Unit
    ) {
        // The title comes from app resources. The description is the message of the stop-list
        // error.
        orderNavigator.showStopListProducts(
            onConfirmation = onConfirm,
            title = app.getString(R.string.error_sorry_about_food_availability),
            description = message
        )
    }
}
