package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.promo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null so a caller fills in only what applies. Whether unset fields are
 * left out or sent as null depends on the Json instance's encodeDefaults and explicitNulls
 * settings. Entries in products may be null.
 */
@Serializable
data class PromoRequest(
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
