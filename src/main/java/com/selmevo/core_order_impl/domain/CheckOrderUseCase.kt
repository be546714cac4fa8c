/*
 * Builds an order request from the stored profile, cart, delivery address and per-order settings,
 * then asks the server to check it and turns each failure into an OrderException. Callers run
 * submitValidateCart first. It returns either an Error naming the first missing input or a
 * ValidRequest wrapping a CreateOrderDto, which is then passed to checkOrder. checkOrder either
 * returns the server's OrderCheckResult or throws, and it returns only when no product and no
 * promo code reports an error.
 */
package com.selmevo.core_order_impl.domain

import com.selmevo.core.extensions.isNotNullOrEmpty
import com.selmevo.core_api.exceptions.CustomServerException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.order.OrderCheckResult
import com.selmevo.core_api.models.order.ProductCheckResult
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.OrderValidateResult
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import java.net.UnknownHostException
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

class CheckOrderUseCase(
    private val dataStore: OrderDataStore,
    private val profileProvider: ProfileStoreProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val cartProvider: CartProvider,
    private val apiProvider: ApiProvider,
) {
    /**
     * Prerequisites are checked in a fixed order: profile, cart, address, payment type. Only the
     * first missing one is reported, so a request missing both cart and address yields EmptyCart.
     */
    suspend fun submitValidateCart(
        paymentType: PaymentType?,
        orderPoints: Int?,
        coupon: String?,
    ): OrderValidateResult {
        val profile = profileProvider.getProfile()
            ?: return OrderValidateResult.Error(
                OrderException.EmptyProfile
            )
        val cartProducts =
            cartProvider.getCartProducts()
                ?: return OrderValidateResult.Error(
                    OrderException.EmptyCart
                )
        val deliveryAddress =
            deliveryAddressProvider.getSavedAddress()
                ?: return OrderValidateResult.Error(
                    OrderException.EmptyDeliveryAddress
                )
        val paymentTypeForOrder =
            paymentType ?: return OrderValidateResult.Error(
                OrderException.EmptyPaymentType
            )

        // data store
        val setCount = dataStore.getSetCount()
        val isSummaryPriceState = dataStore.getSummaryState()

        // The stored date-time is read as UTC when converted to an Instant. If none is stored,
        // deliveryDateTime is sent as null.
        val instantDeliveryDateTime = dataStore.getDeliveryDateTime()?.toInstant(TimeZone.UTC)
        // A street address is built only for delivery. Pickup sends a null address, sets
        // isSelfService to true and passes the selected restaurant's guid instead.
        val address = if (!deliveryAddress.isPickUp) {
            deliveryAddress.let {
                CreateOrderDto.Address(
                    city = it.city,
                    street = it.street,
                    house = it.house,
                    block = it.block,
                    floor = it.floor,
                    apartment = it.apartment,
                    entrance = it.entrance,
                    intercom = it.intercom,
                    comment = it.comment,
                    coordinates = listOf(it.latitude, it.longitude)
                )
            }
        } else null
        val orderComment = dataStore.getOrderComment()
        // In the summary price state every extra is counted per set
        val countSet = if (isSummaryPriceState) setCount else dataStore.getSauceCount()
        val wasabiCount = if (isSummaryPriceState) setCount else dataStore.getWasabiCount()
        val gingerCount = if (isSummaryPriceState) setCount else dataStore.getGingerCount()
        // The cutlery count is sent as personsCount and is never replaced by the set count.
        val cutleryCount = dataStore.getCutleryCount()
        val orderDto = CreateOrderDto(
            address = address,
            customerGuid = profile.userGuid,
            change = null,
            comment = orderComment,
            coupon = coupon,
            deliveryDateTime = instantDeliveryDateTime,
            isCall = profile.callForConfirm,
            isSeparatePack = null,
            paymentPoints = orderPoints,
            paymentGuid = paymentTypeForOrder.guid,
            paymentTitle = paymentTypeForOrder.title,
            personsCount = cutleryCount,
            wasabiCount = wasabiCount,
            gingerCount = gingerCount,
            sauceCount = countSet,
            products = cartProducts.map {
                // Each topping guid becomes its own entry with quantity 1. A guid listed twice in
                // toppingsGuids therefore produces two entries rather than one with quantity 2.
                CreateOrderDto.Product(
                    guid = it.productGuid,
                    quantity = it.amount,
                    toppings = it.toppingsGuids.map { topping ->
                        CreateOrderDto.Topping(
                            guid = topping,
                            quantity = 1,
                        )
                    },
                )
            },
            isSelfService = deliveryAddress.isPickUp,
            restaurantGuid = deliveryAddress.selectedRestaurant?.restaurantGuid,
        )
        return OrderValidateResult.ValidRequest(orderDto)
    }

    /**
     * A null cityGuid is sent as an empty string. Every outcome other than Success ends in a
     * thrown exception.
     */
    suspend fun checkOrder(cityGuid: String?, createOrderDto: CreateOrderDto): OrderCheckResult =
        when (val result = apiProvider.checkOrder(cityGuid.orEmpty(), createOrderDto)) {
            is Result.Error -> {
                val customServerException =
                    result.throwable as? CustomServerException
                val errorMessage = customServerException?.message
                val errorType = customServerException?.errorType
                // Branch order matters. A network lookup failure maps to InternetException first.
                // Any other non-CustomServerException has a null errorType and becomes a
                // ServerException that keeps the cause. A known time error becomes
                // InvalidSelectedTime with the server message, and any other errorType becomes a
                // ServerException with no cause.
                when {
                    result.throwable is UnknownHostException ->
                        throw OrderException.InternetException
                    errorType == null -> throw OrderException.ServerException(result.throwable)
                    errorType.contains(requiredErrorMessage) ||
                            errorType.contains(requiredDeferredOrderErrorMessage) ||
                            errorType.contains(requiredTimeWaitingErrorMessage) ->
                        throw OrderException.InvalidSelectedTime(errorMessage)
                    else -> throw OrderException.ServerException(null)
                }
            }

            Result.Empty -> {
                throw OrderException.ServerException(null)
            }
            is Result.Success -> {
                // Product errors are joined through the list's toString. For example, ["A", "B"]
                // prints as "[A, B]" and becomes "A, B" once the brackets are removed. Square
                // brackets inside the messages themselves are removed too.
                result.data.products.checkProductResult()?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    val errorMessage =
                        it.toString()
                            .replace("[", "")
                            .replace("]", "")
                    throw OrderException.StopListException(errorMessage)
                }
                // This check runs after the stop-list check, so product errors take precedence
                // over a promo code error in the same response.
                result.data.promoCheckResult.error.takeIf { it.isNotNullOrEmpty() }?.let {
                    throw OrderException.PromoCodeException(it)
                }
                result.data
            }
        }

    /**
     * A null product list gives null, which skips the stop-list check. Products whose error is
     * null or empty are dropped, so a result with no failing products is an empty list.
     */
    private fun List<ProductCheckResult>?.checkProductResult(): List<String>? =
        this?.mapNotNull { result ->
            if (result.error.isNotNullOrEmpty()) {
                result.error
            } else {
                null
            }
        }

    /**
     * These are matched as case-sensitive substrings of the server's errorType, not as whole
     * values.
     */
    companion object {
        private const val requiredErrorMessage = "incorrect date delivery"
        private const val requiredDeferredOrderErrorMessage = "deferred order delivery time error"
        private const val requiredTimeWaitingErrorMessage = "deferred order time_waiting error"
    }
}
