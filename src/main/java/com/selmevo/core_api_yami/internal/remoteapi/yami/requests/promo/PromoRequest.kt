package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import com.selmevo.core_api.models.promo.PromoDto

/**
 * Address fields are renamed on the way out: entrance to porch, house to home, block to housing.
 * datetime is the string form of deliveryDateTime.
 */
internal fun PromoDto.toRequest(): PromoRequest {
    // Only paymentPoints gets a default, 0 when null; every other value passes through as given.
    return PromoRequest(
        address = AddressRequest(
            apartment = address.apartment,
            city = address.city,
            comment = address.comment,
            coordinates = address.coordinates,
            intercom = address.intercom,
            porch = address.entrance,
            floor = address.floor,
            home = address.house,
            housing = address.block,
            street = address.street
        ),
        change = change,
        comment = comment,
        coupon = coupon,
        customerRequest = CustomerRequest(customerGuid),
        datetime = "$deliveryDateTime",
        isCall = isCall,
        isSeparatePack = isSeparatePack,
        paymentPoints = paymentPoints ?: 0,
        paymentRequest = PaymentTypeRequest(
            guid = paymentGuid,
            title = paymentTitle
        ),
        persons = personsCount,
        products = products?.map {
            // A null product or topping list stays null and is not replaced by an empty one.
            ProductRequest(
                productGuid = it.guid,
                quant = it.quantity,
                toppings = it.toppings?.map {
                    ToppingRequest(
                        quant = it.quantity,
                        toppingGuid = it.guid
                    )
                }
            )
        },
        sushiNaborRequest = SushiNaborRequest(
            imbir = gingerCount,
            ssous = sauceCount,
            vasabi = wasabiCount
        )
    )
}
