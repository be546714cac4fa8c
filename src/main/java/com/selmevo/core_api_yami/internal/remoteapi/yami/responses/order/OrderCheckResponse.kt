/*
 * Holds an order-check payload from the remote API, with each JSON key mapped by @SerialName to a
 * property. Every property is nullable and defaults to null, so a missing key decodes to null
 * instead of failing. The nested address, price, discount, product and payment objects are decoded
 * by their own serializable types.
 */
package com.selmevo.core_api_yami.internal.remoteapi.yami.responses.order

import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.geo.AddressDetailsResponse
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.PaymentTypeResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dates and the status code are kept as raw strings and are not parsed here, so callers must
 * interpret their formats.
 */
@Serializable
internal data class OrderCheckResponse(
    @SerialName("order_number") val orderNumber: String? = null,
    @SerialName("order_guid") val orderGuid: String? = null,
    @SerialName("date_created") val dateCreated: String? = null,
    @SerialName("status_code") val statusCode: String? = null,
    @SerialName("address") val address: AddressDetailsResponse? = null,
    @SerialName("price") val price: Price? = null,
    @SerialName("is_call") val isCall: Boolean? = null,
    @SerialName("persons_count") val personsCount: Int? = null,
    @SerialName("comment") val comment: String? = null,
    @SerialName("url_check") val urlCheck: String? = null,
    @SerialName("discount") val discount: Discount? = null,
    @SerialName("products") val products: List<ProductResponse>? = null,
    @SerialName("callcenter_phone") val callcenterPhone: String? = null,
    @SerialName("date_delivery") val dateDelivery: String? = null,
    @SerialName("payment") val payment: PaymentTypeResponse? = null
)
