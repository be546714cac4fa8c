/*
 * Declares the checkout contract for an order: read-only flows expose settings, delivery time,
 * calculated cart products, check and summary results, promo state, payment type and current
 * orders, and suspend or plain functions change those values or start work. All setters and most
 * actions return Unit, so callers learn their effect only through the exposed flows and
 * properties. Only promoCode is a var and only currentLocaltimeFlow is a MutableStateFlow, so
 * these two are the members callers can write directly.
 */
package com.selmevo.core_order.providers

import com.selmevo.core.data.DataState
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_cart.api.CalculatedCartProduct
import com.selmevo.core_order.exception.OrderValidationError
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderCreateResult
import com.selmevo.core_order.models.OrderSettings
import com.selmevo.core_order.models.OrderSummary
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone

interface OrderProvider {

    /**
     * Emits nullable values, so collectors must treat null as a valid emission, as with
     * promoValidationErrorFlow.
     */
    val validationOrderErrorFlow: Flow<OrderValidationError?>

    val orderParametersFlow: Flow<OrderSettings>
    val orderPointsFlow: Flow<Int?>
    val savedDeliveryTimeFlow: Flow<LocalDateTime?>

    val calculatedCartProductsFlow: Flow<DataState<List<CalculatedCartProduct>>>
    val checkOrderState: Flow<DataState<OrderCheckResult>>

    val paymentChangeValueFlow: Flow<Int?>

    val createOrderStateFlow: Flow<OrderCreateResult>
    val checkOrderSummaryFlow: Flow<DataState<OrderSummary>>
    val orderSumFlow: Flow<Double>
    val commentFlow: Flow<String>

    val currentPaymentTypeFlow: Flow<DataState<PaymentType>>
    /**
     * A plain nullable property, not a flow, so readers get only the value at read time and no
     * updates, and must handle null as well as true and false.
     */
    val callToConfirm: Boolean?

    var promoCode: String
    val promoButtonStateFlow: Flow<LoadingButtonState>
    val promoStateFlow: Flow<DataState<PromoCheckResult>>
    val promoValidationErrorFlow: Flow<PromoException?>

    val currentPaymentTypeGuid: Flow<String?>
    /**
     * Exposed as MutableStateFlow, so any holder of the provider can set a new Instant and every
     * collector sees it.
     */
    val currentLocaltimeFlow: MutableStateFlow<Instant>

    val currentOrders: Flow<DataState<List<Order>>>

    suspend fun decrementCutleryCount()

    suspend fun incrementCutleryCount()

    suspend fun decrementFullSushiSet()

    suspend fun incrementFullSushiSet()

    suspend fun clearFullSushiSet()

    suspend fun decrementWasabiCount()

    suspend fun incrementWasabiCount()

    suspend fun incrementGingerCount()

    suspend fun decrementGingerCount()

    suspend fun incrementSetCount()

    suspend fun incrementSauceCount()

    suspend fun decrementSauceCount()

    suspend fun decrementSetCount()

    suspend fun refreshFullSushiSet(productGuid: String?)

    /**
     * Not suspend, unlike most setters here, so it can be called from code outside a coroutine.
     */
    fun clearOrderPreferences(orderGuid: String)

    suspend fun refreshDeliveryDataTIme()

    suspend fun refreshOrder()

    suspend fun setDeliveryDate(date: LocalDate)

    suspend fun setDeliveryTime(localTime: LocalTime)

    suspend fun setDeliveryTimeDefault(deliveryTime: Int, timeZone: TimeZone)

    suspend fun setDeliveryTimeAsSoon()

    suspend fun setCallConfirmValue(isCallConfirm: Boolean)

    suspend fun setPaymentChange(value: String)

    suspend fun setPaymentType(typeGuid: String)

    suspend fun saveOrderComment(comment: String)

    suspend fun getDeliveryDateTime(): LocalDateTime?

    suspend fun refreshPaymentTypes(cityGuid: String, lang: String)

    suspend fun getPaymentTypes(cityGuid: String, lang: String): DataState<List<PaymentType>>

    suspend fun createOrder(): OrderCreateResult

    suspend fun checkPromo()

    /**
     * Not suspend and returns Unit, so it gives the caller no result directly.
     */
    fun checkOrder()

    suspend fun savePaymentLink(paymentUrl: String, order: CoreOrder?)

    /**
     * Three levels may be null: the whole map, each Pair value, and the CoreOrder inside the Pair,
     * so callers must check each one.
     */
    suspend fun getOrderData(): Map<String, Pair<String, CoreOrder?>?>?

    fun clearPromoError()

    fun clearChangeState()

    fun clearCartPreferences()

    /**
     * Overloaded: this form takes no argument, while the next one takes an explicit isSummary
     * flag.
     */
    suspend fun setSummaryChecked()

    suspend fun setSummaryChecked(isSummary: Boolean)

    fun setBonusPoints(points: Int)
    fun clearPromo()
    fun clearPoints()
}
