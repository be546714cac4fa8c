package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import com.selmevo.core_api.models.order.CreateOrderDto

/**
 * A null address still yields an OrderAddressRequest with every field null, and cutlery and
 * payment objects are always built. Only paymentPoints gets a default: null becomes 0. Null
 * products or toppings stay null, not empty lists. datetime is whatever
 * deliveryDateTime.toString() returns.
 */
internal fun CreateOrderDto.toRequest(): CreateOrderRequest = CreateOrderRequest(
    address = OrderAddressRequest(
        city = address?.city,
        street = address?.street,
        house = address?.house,
        block = address?.block,
        apartment = address?.apartment,
        floor = address?.floor,
        entrance = address?.entrance,
        intercom = address?.intercom,
        comment = address?.comment,
        coordinates = address?.coordinates
    ),
    change = change,
    comment = comment,
    coupon = coupon,
    customer = OrderCustomerRequest(
        guid = customerGuid
    ),
    datetime = deliveryDateTime.toString(),
    isCall = isCall,
    isSeparatePack = isSeparatePack,
    paymentPointsToUse = paymentPoints ?: 0,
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
        gingerCount = gingerCount,
        sauceCount = sauceCount,
        wasabiCount = wasabiCount
    ),
    paymentType = OrderPaymentTypeRequest(
        guid = paymentGuid,
        title = paymentTitle
    ),
    isSelfService = isSelfService,
    restaurantGuid = restaurantGuid
)
