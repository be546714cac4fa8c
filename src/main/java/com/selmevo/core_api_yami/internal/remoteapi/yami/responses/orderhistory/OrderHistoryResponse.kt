package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.PaymentTypeResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.RestaurantResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class OrderHistoryResponse(
    @SerialName("order_number")
    val orderNumber: String? = null,
    @SerialName("order_guid")
    val orderGuid: String? = null,
    @SerialName("date_created")
    val dateCreated: String? = null,
    @SerialName("date_waiting")
    val dateWaiting: String? = null,
    val price: Price? = null,
    @SerialName("is_call")
    val isCall: Boolean? = null,
    @SerialName("persons_count")
    val personsCount: Int? = null,
    val comment: String? = null,
    val discount: Discount? = null,
    val products: List<Product>? = null,
    val address: AddressDetailsResponse? = null,
    @SerialName("callcenter_phone")
    val callcenterPhone: String? = null,
    @SerialName("is_review")
    val isReview: Boolean? = null,
    val rating: RatingResponse? = null,
    val customer: Customer? = null,
    @SerialName("date_delivery")
    val dateDelivery: String? = null,
    val payment: PaymentTypeResponse? = null,
    @SerialName("status_code")
    val statusCode: String? = null,
    @SerialName("url_check")
    val urlCheck: String? = null,
    val restaurant: RestaurantResponse? = null,
    @SerialName("is_self_service")
    val isSelfService: Boolean? = null,
)
