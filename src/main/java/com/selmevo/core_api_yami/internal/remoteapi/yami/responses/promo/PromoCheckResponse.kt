package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.promo

import com.selmevo.core_api.models.promo.PromoCheckResult
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing discount, error or free product list yields an empty string or empty list, so both
 * constructor arguments are non-null.
 */
internal fun PromoCheckResponse.toDomain(): PromoCheckResult = PromoCheckResult(
    discount?.error ?: "",
    discount?.freeProductResponses?.toDomain() ?: emptyList()
)

@Serializable
internal data class PromoCheckResponse(
    @SerialName("address")
    val address: AddressDetailsResponse? = null,
    @SerialName("callcenter_phone")
    val callcenterPhone: String? = null,
    @SerialName("comment")
    val comment: String? = null,
    @SerialName("date_created")
    val dateCreated: String? = null,
    @SerialName("date_delivery")
    val dateDelivery: String? = null,
    @SerialName("discount")
    val discount: Discount? = null,
    @SerialName("is_call")
    val isCall: Boolean? = null,
    @SerialName("is_review")
    val isReview: Boolean? = null,
    @SerialName("order_guid")
    val orderGuid: String? = null,
    @SerialName("order_number")
    val orderNumber: String? = null,
    @SerialName("payment")
    val payment: Payment? = null,
    @SerialName("persons_count")
    val personsCount: Int? = null,
    @SerialName("price")
    val price: Price? = null,
    @SerialName("products")
    val products: List<ProductPromoResponse>? = null,
    @SerialName("rating")
    val rating: Rating? = null,
    @SerialName("status_code")
    val statusCode: String? = null,
    @SerialName("url_check")
    val urlCheck: String? = null
)
