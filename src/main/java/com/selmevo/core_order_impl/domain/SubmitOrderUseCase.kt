/*
 * Builds an order request from the user profile, cart, saved delivery address, stored order
 * settings and a supplied payment list, then submits it through the API and turns the reply into a
 * CoreOrder. submitValidateOrder reports a missing input as an OrderValidateResult.Error value and
 * sends nothing. createOrder sends a CreateOrderDto, such as the one carried by ValidRequest, and
 * signals failure by throwing OrderException. Both methods read the saved address from
 * DeliveryAddressProvider, and the class keeps no state of its own between calls.
 */
package com.selmevo.core_order_impl.domain

import com.selmevo.core_api.exceptions.CustomServerException
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api.models.payments.PaymentTypeDomain
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.exception.OrderException
import com.selmevo.core_order.models.CoreOrder
import com.selmevo.core_order.models.OrderValidateResult
import com.selmevo.core_order_impl.extension.getCurrentPaymentType
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/**
 * Holds only its providers and reads each value fresh on every call, so changes to stored settings
 * take effect on the next call.
 */
class SubmitOrderUseCase(
    private val orderDataStore: OrderDataStore,
    private val profileProvider: ProfileStoreProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
    private val cartProvider: CartProvider,
    private val apiProvider: ApiProvider,
) {

    /**
     * Checks run in a fixed order (profile, cart, address, payment type, cash change) and the
     * first missing one is returned. For example, with no profile and no cart the result is
     * EmptyProfile. Only a null cart is rejected; an empty product list passes.
     */
    suspend fun submitValidateOrder(
        paymentTypeList: List<PaymentType>?,
        orderPoints: Int?,
        isCallToConfirm: Boolean?,
        paymentChange: Int?,
        coupon: String?,
    ): OrderValidateResult {
        val profile = profileProvider.getProfile()
            ?: return OrderValidateResult.Error(OrderException.EmptyProfile)
        val cart =
            cartProvider.getCartProducts()
                ?: return OrderValidateResult.Error(OrderException.EmptyCart)
        val address = deliveryAddressProvider.getSavedAddress()
            ?: return OrderValidateResult.Error(OrderException.EmptyDeliveryAddress)

        val paymentTypeGuid = orderDataStore.getCurrentPaymentTypeGuid()
        // A null or empty list or no result from the lookup by stored guid all report EmptyPaymentType.
        val paymentType = paymentTypeList
            ?.takeIf { it.isNotEmpty() }
            ?.getCurrentPaymentType(paymentTypeGuid)
            ?: return OrderValidateResult.Error(OrderException.EmptyPaymentType)

        // Change is required only for cash. Any other payment type sends null even if
        // paymentChange is given: a card payment with paymentChange = 500 still sends change =
        // null.
        val paymentChangeValue = when (paymentType.type) {
            is PaymentTypeDomain.Cash -> paymentChange
                ?: return OrderValidateResult.Error(OrderException.EmptyCashChange)

            else -> null
        }
        val deliverySetCount = orderDataStore.getSetCount()
        val isIndividual = orderDataStore.getSummaryState()
        // The stored date-time is read as UTC, not the device zone, and a null value stays null in
        // the request.
        val deliveryDateTime =
            orderDataStore.getDeliveryDateTime()?.toInstant(TimeZone.UTC)
        val comment = orderDataStore.getOrderComment()

        // Extras (sauce, wasabi, ginger) fall back to the set count when the summary state is on
        val orderDto = CreateOrderDto(
            address = CreateOrderDto.Address(
                city = address.city,
                street = address.street,
                house = address.house,
                block = address.block,
                floor = address.floor,
                apartment = address.apartment,
                entrance = address.entrance,
                intercom = address.intercom,
                comment = address.comment,
                coordinates = listOf(address.latitude, address.longitude)
            ),
            customerGuid = profile.userGuid,
            change = paymentChangeValue,
            comment = comment,
            coupon = coupon,
            deliveryDateTime = deliveryDateTime,
            isCall = isCallToConfirm,
            isSeparatePack = null,
            paymentPoints = orderPoints,
            paymentGuid = paymentType.guid,
            paymentTitle = paymentType.title,
            products = cart.map { product ->
                CreateOrderDto.Product(
                    guid = product.productGuid,
                    quantity = product.amount,
                    toppings = product.toppingsGuids.map {
                        // Each topping guid becomes its own entry with quantity 1, so a guid
                        // listed twice yields two entries rather than one with quantity 2.
                        CreateOrderDto.Topping(
                            guid = it,
                            quantity = 1
                        )
                    }
                )
            },
            personsCount = orderDataStore.getCutleryCount(),
            wasabiCount = if (!isIndividual) orderDataStore.getWasabiCount() else deliverySetCount,
            gingerCount = if (!isIndividual) orderDataStore.getGingerCount() else deliverySetCount,
            sauceCount = if (!isIndividual) orderDataStore.getSauceCount() else deliverySetCount,
            isSelfService = address.isPickUp,
            restaurantGuid = address.selectedRestaurant?.restaurantGuid,
        )
        // The request is only built here; nothing has been sent to the server yet.
        return OrderValidateResult.ValidRequest(orderDto)
    }


    /**
     * paymentType is not sent. Its type is only copied into the returned CoreOrder and may be
     * null.
     */
    suspend fun createOrder(
        createOrderDto: CreateOrderDto,
        paymentType: PaymentType?
    ): CoreOrder {
        // The city is read again from the saved address rather than from the DTO, so it is sent
        // empty when no address is saved at call time.
        val cityGuid = deliveryAddressProvider.getSavedAddress()?.cityGuid
        return when (val result = apiProvider.createOrder(cityGuid.orEmpty(), createOrderDto)) {
            is Result.Success -> {
                // A success reply with no data is treated as a failed creation.
                val order = result.data ?: throw OrderException.OrderCreationError()
                CoreOrder(
                    guid = order.guid,
                    number = order.number,
                    creationDate = order.creationDate,
                    orderStatus = order.orderStatus,
                    orderPrice = order.orderPrice,
                    paymentType = paymentType?.type,
                )
            }

            is Result.Error -> {
                // Only a CustomServerException with a non-null message is mapped by errorType. Any
                // other throwable, or a null message, skips this block and ends in the plain
                // OrderCreationError below.
                val exception = result.throwable as? CustomServerException
                exception?.message?.let {
                    when (exception.errorType) {
                        "error product availability" -> {
                            // The server's message is passed on, so the caller can show which
                            // products are unavailable.
                            throw OrderException.StopListException(it)
                        }

                        else -> {
                            throw OrderException.OrderCreationError(it)
                        }
                    }
                }
                // Reached when the error carried no usable server message, so the exception has no
                // text.
                throw OrderException.OrderCreationError()
            }

            else -> {
                // Any other Result variant also counts as a failed creation.
                throw OrderException.OrderCreationError()
            }
        }

    }

}
