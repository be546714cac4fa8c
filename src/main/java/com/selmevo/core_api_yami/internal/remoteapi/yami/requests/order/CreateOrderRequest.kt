/*
 * Converts a CreateOrderDto into the CreateOrderRequest body, which kotlinx.serialization writes
 * with snake_case keys. The extension copies flat fields such as change, coupon and restaurantGuid
 * straight across, and regroups the rest into nested request objects. Address fields go under
 * address, with intercom renamed to doorphone. The customer guid goes under customer, the ginger,
 * sauce and wasabi counts under sushi_nabor, and the payment guid and title under payment_type.
 * Products map one to one, each carrying its own mapped topping list, and each call builds a fresh
 * request from the DTO alone.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import com.selmevo.core_api.models.order.CreateOrderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null address still yields an OrderAddressRequest with every field null, and cutlery and
 * payment objects are always built. Only paymentPoints gets a default: null becomes 0. Null
 * products or toppings stay null, not empty lists. The delivery time is
 * deliveryDateTime.toString(), or null when there is none.
 */
internal fun CreateOrderDto.toRequest(): CreateOrderRequest = CreateOrderRequest(
    addressRequest = OrderAddressRequest(
        city = address?.city,
        street = address?.street,
        house = address?.house,
        block = address?.block,
        apartment = address?.apartment,
        floor = address?.floor,
        entrance = address?.entrance,
        doorphone = address?.intercom,
        comment = address?.comment,
        coordinates = address?.coordinates
    ),
    change = change,
    comment = comment,
    coupon = coupon,
    orderCustomer = OrderCustomerRequest(
        userGuid = customerGuid
    ),
    deliveryDateTime = deliveryDateTime?.toString(),
    isCall = isCall,
    isSeparatePack = isSeparatePack,
    paymentPoints = paymentPoints ?: 0,
    personsCount = personsCount,
    products = products?.map { product ->
        OrderProductRequest(
            guid = product.guid,
            quantity = product.quantity,
            toppings = product.toppings?.map { topping ->
                OrderToppingRequest(
                    guid = topping.guid,
                    quantity = topping.quantity
                )
            }
        )
    },
    cutlery = OrderCutleryRequest(
        ginger = gingerCount,
        sauce = sauceCount,
        wasabi = wasabiCount
    ),
    paymentType = OrderPaymentTypeRequest(
        typeGuid = paymentGuid,
        titleType = paymentTitle
    ),
    isSelfService = isSelfService,
    restaurantGuid = restaurantGuid
)

/**
 * Every property except paymentPoints is nullable, so only payment_points is guaranteed a number.
 * The wire key comes from each SerialName, not the property name: for example, cutlery is sent as
 * sushi_nabor and addressRequest as address. Renaming a Kotlin property therefore leaves the JSON
 * unchanged, while editing a SerialName changes the key the server receives.
 */
@Serializable
internal data class CreateOrderRequest(
    @SerialName("address")
    val addressRequest: OrderAddressRequest?,
    @SerialName("change")
    val change: Int?,
    @SerialName("comment")
    val comment: String?,
    @SerialName("coupon")
    val coupon: String?,
    @SerialName("customer")
    val orderCustomer: OrderCustomerRequest?,
    @SerialName("date_delivery")
    val deliveryDateTime: String?,
    @SerialName("is_call")
    val isCall: Boolean?,
    @SerialName("is_separate_pack")
    val isSeparatePack: Boolean?,
    @SerialName("payment_points")
    val paymentPoints: Int,
    @SerialName("payment_type")
    val paymentType: OrderPaymentTypeRequest?,
    @SerialName("persons_count")
    val personsCount: Int?,
    @SerialName("products")
    val products: List<OrderProductRequest>?,
    @SerialName("sushi_nabor")
    val cutlery: OrderCutleryRequest?,
    @SerialName("is_self_service")
    val isSelfService: Boolean?,
    @SerialName("restaurant_guid")
    val restaurantGuid: String?,
)
