/*
 * Keeps the promo code the user typed and the state of its check, and builds the request the
 * server uses to check it. createPromoDto combines the current code with the profile, saved
 * address, cart and stored order settings into a PromoDto, throwing a PromoException when a
 * required piece is missing. checkPromo sends that DTO and returns the result or throws. The
 * mutable flows change only through this class's methods, and callers observe them through
 * read-only views. checkPromo puts the state and the button into loading, but the caller must
 * report the outcome through setSuccessPromoState or setPromoValidationErrorState.
 */
package com.selmevo.core_order_impl.domain

import com.selmevo.core.data.DataState
import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core.ui.views.loading_button.LoadingButtonState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.models.promo.PromoCheckResult
import com.selmevo.core_api.models.promo.PromoDto
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.PromoException
import com.selmevo.core_order_impl.extension.getCurrentPaymentType
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class PromoUseCase(
    private val api: ApiProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val orderDataStore: OrderDataStore,
    private val profileProvider: ProfileStoreProvider,
    private val cartProvider: CartProvider,
) {
    /**
     * Null means there is no validation error to show. setPromoValidationErrorState sets it, and
     * clearPromoError and setSuccessPromoState clear it.
     */
    private val _promoValidationErrorFlow = MutableStateFlow<PromoException?>(null)
    val promoValidationErrorFlow: Flow<PromoException?> = _promoValidationErrorFlow

    /**
     * An empty string means no code is entered. checkPromo on refusal, clearPromoError and
     * clearPromoValue all reset it to empty.
     */
    private val _promoValueFlow = MutableStateFlow("")
    val promoValueFlow: StateFlow<String> = _promoValueFlow

    /**
     * Starts as Initial and is set to Loading by checkPromo. It stays Loading until the caller
     * calls setSuccessPromoState, setPromoValidationErrorState or clearPromoValue.
     */
    private val _promoStateFlow = MutableStateFlow<DataState<PromoCheckResult>>(DataState.Initial)
    val promoStateFlow: Flow<DataState<PromoCheckResult>> = _promoStateFlow

    /**
     * Valid at start and after clearPromoError, Loading while checkPromo runs, and Hide once a
     * success or validation error is set.
     */
    private val _promoButtonStateFlow = MutableStateFlow<LoadingButtonState>(LoadingButtonState.Valid)
    val promoButtonState: Flow<LoadingButtonState> = _promoButtonStateFlow

    suspend fun createPromoDto(
        paymentTypeList: List<PaymentType>?,
        orderPoints: Int?,
        isCallToConfirm: Boolean?,
        paymentChange: Int?,
    ): PromoDto {
        val promoCode = _promoValueFlow.value
        // The checks run in order: profile, address, cart, payment type. The first missing piece
        // decides the exception, so no profile plus an empty cart gives AuthException.
        val profile = profileProvider.getProfile() ?: throw PromoException.AuthException
        val deliveryAddress = deliveryAddressProvider.getSavedAddress() ?: throw PromoException.EmptyDeliveryAddress
        val cartProducts = cartProvider.getCartProducts() ?: throw PromoException.EmptyCart
        val selectedPaymentTypeGuid = orderDataStore.getCurrentPaymentTypeGuid()
        // A null paymentTypeList and a null result from getCurrentPaymentType for the stored guid
        // both end in EmptyPaymentType.
        val payment = paymentTypeList?.getCurrentPaymentType(selectedPaymentTypeGuid) ?: throw PromoException.EmptyPaymentType

        // The stored date-time is converted with UTC as its zone, so a stored 18:00 is sent as
        // 18:00Z. A null date is sent as null.
        val utcInstant = orderDataStore.getDeliveryDateTime()?.toInstant(TimeZone.UTC)
        val comment = orderDataStore.getOrderComment()

        val setCount = orderDataStore.getSetCount()
        val isSummaryCutlery = orderDataStore.getSummaryState()
        // In summary mode the set count is used for sauce, wasabi and ginger
        val sauceCount = if (isSummaryCutlery) setCount else orderDataStore.getSauceCount()
        val wasabiCount = if (isSummaryCutlery) setCount else orderDataStore.getWasabiCount()
        val gingerCount = if (isSummaryCutlery) setCount else orderDataStore.getGingerCount()
        // The cutlery count, not setCount, is sent as the DTO's personsCount. setCount only feeds
        // the condiment counts in summary mode.
        val cutleryCount = orderDataStore.getCutleryCount()

        // Change is kept only for cash. For any other payment type, a passed paymentChange is
        // dropped and sent as null.
        val persistedChange = if (payment.type is PaymentTypeDomain.Cash) paymentChange else null
        // Coordinates go out as a two-element list, latitude first and longitude second.
        val promoDeliveryAddress =
            PromoDto.Address(
                city = deliveryAddress.city,
                street = deliveryAddress.street,
                house = deliveryAddress.house,
                block = deliveryAddress.block,
                floor = deliveryAddress.floor,
                apartment = deliveryAddress.apartment,
                entrance = deliveryAddress.entrance,
                intercom = deliveryAddress.intercom,
                comment = deliveryAddress.comment,
                coordinates = listOf(deliveryAddress.latitude, deliveryAddress.longitude),
            )

        val products =
            cartProducts.map {
                // Each topping guid becomes its own entry with quantity 1, so a guid listed twice
                // yields two entries rather than one with quantity 2.
                PromoDto.Product(
                    guid = it.productGuid,
                    quantity = it.amount,
                    toppings = it.toppingsGuids.map { id -> PromoDto.Topping(guid = id, quantity = 1) },
                )
            }

        // The coupon is whatever promoValueFlow holds at call time, so setPromoValue has to run
        // first. isSeparatePack is always null here.
        return PromoDto(
            address = promoDeliveryAddress,
            customerGuid = profile.userGuid,
            change = persistedChange,
            comment = comment,
            coupon = promoCode,
            deliveryDateTime = utcInstant,
            isCall = isCallToConfirm,
            isSeparatePack = null,
            paymentPoints = orderPoints,
            paymentGuid = payment.guid,
            paymentTitle = payment.title,
            personsCount = cutleryCount,
            wasabiCount = wasabiCount,
            gingerCount = gingerCount,
            sauceCount = sauceCount,
            products = products,
        )
    }

    suspend fun checkPromo(promoDto: PromoDto): PromoCheckResult {
        // Both flows are set before the request and no branch below resets them, so after a throw
        // they stay Loading until the caller sets another state.
        _promoStateFlow.value = DataState.Loading()
        _promoButtonStateFlow.value = LoadingButtonState.Loading
        // Null when no address is saved; the request is still made, with an empty city.
        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid
        // Result.Empty and Result.Error both become ServerException, with a null message for Empty
        // and the throwable's message for Error.
        val checkPromoDeferred = api.checkPromo(cityGuid.orEmpty(), promoDto)
        return when (checkPromoDeferred) {
            Result.Empty -> throw PromoException.ServerException(null)
            is Result.Error -> throw PromoException.ServerException(checkPromoDeferred.throwable.message)
            // An answer with an error is the server refusing the code: it is not kept for the order.
            is Result.Success -> checkPromoDeferred.data.also {
                if (it.error.isNotNullOrEmpty()) {
                    _promoValueFlow.value = ""
                    throw PromoException.ServerException(it.error)
                }
            }
        }
    }

    /**
     * Only stores the text. No validation or request happens until createPromoDto and checkPromo
     * run.
     */
    fun setPromoValue(value: String) {
        _promoValueFlow.value = value
    }

    /**
     * Unlike clearPromoValue, this leaves promoStateFlow untouched, so an Error state set earlier
     * remains.
     */
    fun clearPromoError() {
        _promoValueFlow.value = ""
        _promoValidationErrorFlow.value = null
        _promoButtonStateFlow.value = LoadingButtonState.Valid
    }

    /**
     * Leaves the validation error and the button state as they are. Call clearPromoError as well
     * to reset those.
     */
    fun clearPromoValue() {
        _promoValueFlow.value = ""
        _promoStateFlow.value = DataState.Initial
    }

    /**
     * Accepts any DataState, not only a success, and always hides the button and clears the
     * validation error.
     */
    fun setSuccessPromoState(dataState: DataState<PromoCheckResult>) {
        _promoStateFlow.value = dataState
        _promoButtonStateFlow.value = LoadingButtonState.Hide
        _promoValidationErrorFlow.value = null
    }

    /**
     * The same exception goes both to the error flow and, wrapped in DataState.Error, to
     * promoStateFlow.
     */
    fun setPromoValidationErrorState(promoException: PromoException) {
        _promoValidationErrorFlow.value = promoException
        _promoStateFlow.value = DataState.Error(promoException)
        _promoButtonStateFlow.value = LoadingButtonState.Hide
    }
}
