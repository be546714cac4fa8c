/*
 * Converts a PromoDto into the serializable body of a promo request, and defines that body.
 * toRequest copies the DTO fields one to one into PromoRequest, building the nested address,
 * customer, payment type, product, topping and sushi set objects on the way. Every PromoRequest
 * property is nullable with a null default. @SerialName fixes the JSON keys independently of the
 * Kotlin property names. toRequest never fills the two test service fields, so they stay null.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import com.selmevo.core_api.models.promo.PromoDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Address fields are renamed on the way out: intercom to doorphone, block to korpus. The delivery
 * date is the string form of deliveryDateTime, or null when there is none.
 */
internal fun PromoDto.toRequest(): PromoRequest {
    // The address, customer, payment type and sushi set objects are always constructed, even when
    // every DTO value feeding them is null; only products can end up null. Missing payment points
    // are sent as 0 instead of null.
    return PromoRequest(
        addressRequest = AddressRequest(
            apartment = address.apartment,
            city = address.city,
            comment = address.comment,
            coords = address.coordinates,
            doorphone = address.intercom,
            entrance = address.entrance,
            floor = address.floor,
            house = address.house,
            korpus = address.block,
            street = address.street
        ),
        change = change,
        comment = comment,
        coupon = coupon,
        customer = CustomerRequest(customerGuid),
        dateDelivery = deliveryDateTime?.toString(),
        isCall = isCall,
        isSeparatePack = isSeparatePack,
        paymentPoints = paymentPoints ?: 0,
        paymentType = PaymentTypeRequest(
            paymentTypeGuid = paymentGuid,
            titleType = paymentTitle
        ),
        personsCount = personsCount,
        products = products?.map {
            // Products keep their original order, and a null toppings list stays null rather than
            // becoming empty.
            ProductRequest(
                productGuid = it.guid,
                quant = it.quantity,
                toppings = it.toppings?.map {
                    // The inner it shadows the product, so quantity and guid here are read from
                    // the topping.
                    ToppingRequest(
                        quant = it.quantity,
                        toppingGuid = it.guid
                    )
                }
            )
        },
        sushiNabor = SushiNaborRequest(
            imbir = gingerCount,
            ssous = sauceCount,
            vasabi = wasabiCount
        )
    )
}

@Serializable
internal data class PromoRequest(
    @SerialName("address") val addressRequest: AddressRequest? = null,
    @SerialName("change") val change: Int? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("coupon") val coupon: String? = null,
    @SerialName("customer") val customer: CustomerRequest? = null,
    @SerialName("date_delivery") val dateDelivery: String? = null,
    @SerialName("is_call") val isCall: Boolean? = null,
    @SerialName("is_separate_pack") val isSeparatePack: Boolean? = null,
    @SerialName("payment_points") val paymentPoints: Int? = null,
    @SerialName("payment_type") val paymentType: PaymentTypeRequest? = null,
    @SerialName("persons_count") val personsCount: Int? = null,
    @SerialName("products") val products: List<ProductRequest?>? = null,
    @SerialName("service_data_for_tests") val serviceDataForTests: String? = null,
    @SerialName("service_geocode_data_for_tests") val serviceGeocodeDataForTests: String? = null,
    @SerialName("sushi_nabor") val sushiNabor: SushiNaborRequest? = null,
)
