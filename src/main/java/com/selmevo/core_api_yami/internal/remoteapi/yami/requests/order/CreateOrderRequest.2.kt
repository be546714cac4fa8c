package com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for creating an order. Renaming a property leaves the JSON unchanged, because each
 * key comes from its SerialName. paymentPoints is the only field that cannot be null, so every
 * caller must supply it.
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
