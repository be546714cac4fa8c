/*
 * Implements OrderProvider by re-exposing OrderFeature's order, payment, promo and check flows and
 * by storing the per-order extras (set, ginger, wasabi, sauce and cutlery counts), the comment,
 * the payment type and the delivery date-time in OrderDataStore. Most actions are one-line
 * forwards to OrderFeature. The sushi-set methods keep the four set-related counts moving
 * together. refreshFullSushiSet works out from the cart and the product list how many sets are
 * needed and shifts all four counts by the difference. The delivery setters each replace one part
 * of the stored LocalDateTime and keep the other part.
 */
package com.selmevo.core_order_impl

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.getCurrentModuleMinutes
import com.selmevo.core.extensions.roundUpToInt
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.models.OrderSettings
import com.selmevo.core_order.models.OrderSummary
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order_impl.internal.OrderFeature
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime
import org.koin.java.KoinJavaComponent

/**
 * Cart and product data come from the constructor, while the data store and feature come from
 * Koin.
 */
class OrderProviderImpl(
    private val cartProvider: CartProvider,
    private val productsProvider: ProductsProvider,
) : OrderProvider {

    /**
     * These delegates must stay above the property initializers that read them. The initializers
     * below touch dataStore and orderFeature during construction, so both must already be
     * resolvable from Koin when this class is created.
     */
    private val dataStore: OrderDataStore by KoinJavaComponent.inject(OrderDataStore::class.java)
    private val orderFeature: OrderFeature by KoinJavaComponent.inject(OrderFeature::class.java)

    override val orderParametersFlow: Flow<OrderSettings> = orderFeature.orderSettingsFlow

    /**
     * A missing stored comment is exposed as an empty string rather than null.
     */
    override val commentFlow: Flow<String> = dataStore.commentFlow.map { it.orEmpty() }

    override val savedDeliveryTimeFlow: Flow<LocalDateTime?> = dataStore.savedDeliveryDateTimeFlow

    override val currentPaymentTypeGuid: Flow<String?> = dataStore.currentPaymentTypeGuidFlow

    /**
     * Starts at the construction instant and is not advanced here. Because it is exposed as
     * MutableStateFlow, callers can push newer instants, and setDeliveryTimeDefault uses whatever
     * value it currently holds.
     */
    override val currentLocaltimeFlow: MutableStateFlow<Instant> = MutableStateFlow(Clock.System.now())

    override val currentOrders: Flow<DataState<List<Order>>> = orderFeature.currentOrders

    override val currentPaymentTypeFlow: Flow<DataState<PaymentType>> = orderFeature.currentPaymentType

    override val paymentChangeValueFlow: Flow<Int?> = orderFeature.paymentChangeValueFlow

    override val createOrderStateFlow: Flow<OrderCreateResult> = orderFeature.createOrderStateFlow

    override val validationOrderErrorFlow: Flow<OrderValidationError?> = orderFeature.orderValidationErrorFlow

    override val orderPointsFlow: Flow<Int?> = orderFeature.orderPointsFlow

    override val orderSumFlow: Flow<Double> = orderFeature.orderSumFlow

    override val checkOrderState: Flow<DataState<OrderCheckResult>> = orderFeature.checkOrderStateFlow

    override val calculatedCartProductsFlow: Flow<DataState<List<CalculatedCartProduct>>> =
        orderFeature.calculatedCartProductsFlow

    override val promoStateFlow: Flow<DataState<PromoCheckResult>> = orderFeature.promoStateFlow

    override val promoValidationErrorFlow: Flow<PromoException?> = orderFeature.promoValidationErrorFlow

    override val promoButtonStateFlow: Flow<LoadingButtonState> = orderFeature.promoButtonState

    /**
     * combine emits only after each of the three sources has emitted once, then recomputes the
     * summary whenever any one of them changes.
     */
    override val checkOrderSummaryFlow: Flow<DataState<OrderSummary>> = combine(
        orderFeature.orderSumFlow,
        orderPointsFlow,
        checkOrderState,
    ) { orderSum, points, checkState ->
        checkOrderSummaryFlow(orderSum, points, checkState)
    }

    /**
     * Reads a snapshot of the current value rather than observing it.
     */
    override val callToConfirm: Boolean?
        get() = orderFeature.callToConfirm.value

    /**
     * Has no backing field here; both reading and writing go through OrderFeature.
     */
    override var promoCode: String
        get() = orderFeature.promoValueFlow.value
        set(value) = orderFeature.setPromoCode(value)

    override suspend fun refreshOrder() {
        orderFeature.refreshOrders()
    }

    override suspend fun savePaymentLink(paymentUrl: String, order: CoreOrder?) {
        // With a null order the link is silently dropped.
        if (order != null) orderFeature.saveOrderDataWithPaymentLink(paymentUrl, order)
    }

    override fun clearCartPreferences() {
        orderFeature.clearCartPreferences()
    }

    override fun clearPoints() {
        orderFeature.clearOrderPoints()
    }

    override suspend fun getOrderData(): Map<String, Pair<String, CoreOrder?>?>? {
        return dataStore.getOrderData()
    }

    override suspend fun checkPromo() {
        orderFeature.checkPromo()
    }

    override fun clearPromoError() {
        orderFeature.clearPromoError()
    }

    override fun clearPromo() {
        orderFeature.clearPromoValue()
    }

    override fun clearOrderPreferences(orderGuid: String) {
        orderFeature.clearOrderPreferences(orderGuid)
    }

    /**
     * Each of these counters does a separate read and then a write of the store value.
     */
    override suspend fun incrementCutleryCount() {
        val current = dataStore.getCutleryCount()
        dataStore.setCutleryCount(current + 1)
    }

    /**
     * Unlike reduceSet and its siblings, which stop at zero, the decrement methods pass current
     * minus one to the store whatever current is.
     */
    override suspend fun decrementCutleryCount() {
        val current = dataStore.getCutleryCount()
        dataStore.setCutleryCount(current - 1)
    }

    override suspend fun incrementGingerCount() {
        val current = dataStore.getGingerCount()
        dataStore.setGingerCount(current + 1)
    }

    override suspend fun decrementGingerCount() {
        val current = dataStore.getGingerCount()
        dataStore.setGingerCount(current - 1)
    }

    override suspend fun incrementWasabiCount() {
        val current = dataStore.getWasabiCount()
        dataStore.setWasabiCount(current + 1)
    }

    override suspend fun decrementWasabiCount() {
        val current = dataStore.getWasabiCount()
        dataStore.setWasabiCount(current - 1)
    }

    override suspend fun incrementSauceCount() {
        val current = dataStore.getSauceCount()
        dataStore.setSauceCount(current + 1)
    }

    override suspend fun decrementSauceCount() {
        val current = dataStore.getSauceCount()
        dataStore.setSauceCount(current - 1)
    }

    override suspend fun incrementSetCount() {
        val current = dataStore.getSetCount()
        dataStore.setSetCount(current + 1)
    }

    override suspend fun decrementSetCount() {
        val current = dataStore.getSetCount()
        dataStore.setSetCount(current - 1)
    }

    // Brings the set, wasabi, ginger and sauce counts in line with the sets required by the cart.
    override suspend fun refreshFullSushiSet(productGuid: String?) {
        // A null cart is treated as empty, which gives a needed set count of 0 and reduces all
        // four counts to zero.
        val cart = cartProvider.getCartProducts().orEmpty()
        val products = productsProvider.products.firstOrNull()
        // If products are not loaded successfully, the counts are left untouched.
        if (products !is DataState.Success) return
        var cartSetCount = 0.0
        // The return inside this inline forEach exits the whole function. So if any cart item has
        // no matching product, no count is changed at all.
        cart.forEach { cartProduct ->
            val product =
                products.data.find { it.guid == cartProduct.productGuid } ?: return
            // Combo counts can be fractional. For example, 0.5 per item times 3 items plus 1 per
            // item times 1 item gives 2.5.
            cartSetCount += product.sushiComboCount * cartProduct.amount
        }
        val intSetCount = cartSetCount.roundUpToInt()

        // Only the set count is compared, and wasabi, ginger and sauce are shifted by the same
        // difference. For example, needed 3 with a stored set of 1 adds 2 to each of the four
        // counts, and needed 1 with a stored set of 4 removes 3 from each.
        val set = dataStore.getSetCount()
        if (intSetCount > set) {
            addFullSushiSet(intSetCount - set)
        }
        if (intSetCount < set) {
            reduceFullSushiSet(set - intSetCount)
        }
    }

    /**
     * Each count is reduced independently and clamped at zero. With wasabi at 1 and a value of 3,
     * wasabi becomes 0 while a set of 5 becomes 2.
     */
    private suspend fun reduceFullSushiSet(value: Int) {
        reduceSet(value)
        reduceWasabi(value)
        reduceGinger(value)
        reduceSauce(value)
    }

    /**
     * Clamps at zero instead of going negative: a set of 2 minus 5 stores 0, and a set of 5 minus
     * 2 stores 3.
     */
    private suspend fun reduceSet(value: Int) {
        val set = dataStore.getSetCount()
        if (set < value) {
            dataStore.setSetCount(0)
        } else {
            dataStore.setSetCount(set - value)
        }
    }

    private suspend fun reduceWasabi(value: Int) {
        val wasabi = dataStore.getWasabiCount()
        if (wasabi < value) {
            dataStore.setWasabiCount(0)
        } else {
            dataStore.setWasabiCount(wasabi - value)
        }
    }

    private suspend fun reduceGinger(value: Int) {
        val ginger = dataStore.getGingerCount()
        if (ginger < value) {
            dataStore.setGingerCount(0)
        } else {
            dataStore.setGingerCount(ginger - value)
        }
    }

    private suspend fun reduceSauce(value: Int) {
        val sauce = dataStore.getSauceCount()
        if (sauce < value) {
            dataStore.setSauceCount(0)
        } else {
            dataStore.setSauceCount(sauce - value)
        }
    }

    /**
     * Additions have no upper limit and add the same amount to each of the four counts.
     */
    private suspend fun addFullSushiSet(value: Int) {
        addSet(value)
        addWasabi(value)
        addGinger(value)
        addSauce(value)
    }

    private suspend fun addSet(value: Int) {
        val set = dataStore.getSetCount()
        dataStore.setSetCount(set + value)
    }

    private suspend fun addWasabi(value: Int) {
        val wasabi = dataStore.getWasabiCount()
        dataStore.setWasabiCount(wasabi + value)
    }

    private suspend fun addGinger(value: Int) {
        val ginger = dataStore.getGingerCount()
        dataStore.setGingerCount(ginger + value)
    }

    private suspend fun addSauce(value: Int) {
        val sauce = dataStore.getSauceCount()
        dataStore.setSauceCount(sauce + value)
    }

    /**
     * Bumps all four counts by one, each through its own read and write.
     */
    override suspend fun incrementFullSushiSet() {
        incrementSetCount()
        incrementGingerCount()
        incrementSauceCount()
        incrementWasabiCount()
    }

    override suspend fun decrementFullSushiSet() {
        decrementSetCount()
        decrementGingerCount()
        decrementSauceCount()
        decrementWasabiCount()
    }

    /**
     * Resets all four set-related counts but leaves cutlery as it is.
     */
    override suspend fun clearFullSushiSet() {
        dataStore.setSetCount(0)
        dataStore.setGingerCount(0)
        dataStore.setSauceCount(0)
        dataStore.setWasabiCount(0)
    }

    /**
     * Toggles the stored summary flag. When the flag was true, ginger, wasabi and sauce are first
     * reset to the set count before it is cleared. For example, set 2 and ginger 5 gives ginger 2
     * and a false flag. When the flag was false, it only becomes true.
     */
    override suspend fun setSummaryChecked() {
        val value = dataStore.getSummaryState()
        if (value) {
            val setCount = dataStore.getSetCount()
            dataStore.setGingerCount(setCount)
            dataStore.setWasabiCount(setCount)
            dataStore.setSauceCount(setCount)
        }
        dataStore.setSummaryChecked(!value)
    }

    /**
     * Writes the flag directly, without the count syncing done by the toggle above.
     */
    override suspend fun setSummaryChecked(isSummary: Boolean) {
        dataStore.setSummaryChecked(isSummary)
    }

    override suspend fun saveOrderComment(comment: String) {
        dataStore.setOrderComment(comment)
    }

    override suspend fun setDeliveryTimeAsSoon() {
        // Stores null, which the date and time setters below treat as having no previous value.
        dataStore.setDeliveryDateTime(null)
    }

    override suspend fun setDeliveryTimeDefault(
        deliveryTime: Int,
        timeZone: TimeZone
    ) {
        // The minute value comes from currentLocaltimeFlow, while the base instant is read fresh
        // from the system clock. For example, a delivery time of 30 with currentModuleMinutes 2
        // gives now plus 33 minutes.
        val currentModuleMinutes = currentLocaltimeFlow.value.getCurrentModuleMinutes()
        val deliveryTimeInstant =
            Clock.System.now()
                .plus(deliveryTime, DateTimeUnit.MINUTE, TimeZone.currentSystemDefault())
                .plus(5 - currentModuleMinutes, DateTimeUnit.MINUTE, TimeZone.currentSystemDefault())
                .toLocalDateTime(timeZone ?: TimeZone.currentSystemDefault())
        dataStore.setDeliveryDateTime(deliveryTimeInstant)
    }

    override suspend fun setDeliveryDate(date: LocalDate) {
        // Keeps the time of day from the stored value, or from the current system local time if
        // nothing is stored. A stored 18:30 moved to a new date stays at 18:30.
        val previousDeliveryDate = dataStore.getDeliveryDateTime()
        val localTime =
            (previousDeliveryDate ?: Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())).time
        val deliveryTime = LocalDateTime(date, localTime)
        dataStore.setDeliveryDateTime(deliveryTime)
    }

    override suspend fun setPaymentType(typeGuid: String) {
        dataStore.setPaymentType(typeGuid)
    }

    override suspend fun refreshPaymentTypes(cityGuid: String, lang: String) {
        orderFeature.refreshPaymentTypes(cityGuid, lang)
    }

    override suspend fun getPaymentTypes(
        cityGuid: String,
        lang: String
    ): DataState<List<PaymentType>> {
        // Returns the feature's result as is, whether it is a success or an error.
        return orderFeature.getPaymentTypes(cityGuid, lang)
    }

    override suspend fun refreshDeliveryDataTIme() {
        orderFeature.refreshDeliveryDataTIme()
    }

    /**
     * Returns the feature's result directly; nothing here updates local state after the order is
     * created.
     */
    override suspend fun createOrder(): OrderCreateResult {
        return orderFeature.createOrder()
    }

    override suspend fun setPaymentChange(value: String) {
        // The raw string is passed on, and any parsing happens in OrderFeature.
        orderFeature.setChangeState(value)
    }

    override suspend fun setCallConfirmValue(isCallConfirm: Boolean) {
        orderFeature.setCallConfirmValue(isCallConfirm)
    }

    override fun checkOrder() {
        orderFeature.checkOrder()
    }

    override fun setBonusPoints(points: Int) {
        orderFeature.setOrderPoints(points)
    }

    override fun clearChangeState() {
        orderFeature.clearChangeState()
    }

    override suspend fun setDeliveryTime(localTime: LocalTime) {
        // Mirrors setDeliveryDate. It keeps the stored date, or today's system-local date if
        // nothing is stored, and replaces only the time.
        val previousDeliveryTime = dataStore.getDeliveryDateTime()
        val localDate =
            (previousDeliveryTime ?: Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())).date
        val deliveryTime = LocalDateTime(localDate, localTime)
        dataStore.setDeliveryDateTime(deliveryTime)
    }

    override suspend fun getDeliveryDateTime(): LocalDateTime? {
        return dataStore.getDeliveryDateTime()
    }

}
