package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.order.CreateOrderDto
import com.selmevo.core_api.models.order.Order
import com.selmevo.core_api.models.ordercard.courier.CourierLocationModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.orderhistory.OrderHistoryCoreModel
import com.selmevo.core_api.models.payments.PaymentType
import com.selmevo.core_api_yami.internal.remoteapi.events.EventsApi
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.events.responses.order_status.toDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.requests.order.toRequest
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.toOrderHistoryDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.payment.toDomain
import kotlinx.datetime.LocalDateTime

/**
 * Order and payment calls go to YamiApi, while status and courier location calls go to EventsApi.
 * Each response is wrapped by apiResult and mapped to core models.
 */
internal class NetworkDataSource(
    private val api: YamiApi,
    private val eventsApi: EventsApi,
) {
    suspend fun getOrderStatus(orderGuid: String): Result<StatusType> =
        apiResult { eventsApi.getOrderStatus(orderGuid = orderGuid) }
            .map { it.toDomain() }

    suspend fun getCourierLocation(orderGuid: String): Result<CourierLocationModel> =
        apiResult { eventsApi.getCourierLocation(orderGuid = orderGuid) }
            .map { it.toDomain() }

    suspend fun getActiveOrders(): Result<List<OrderHistoryCoreModel>> =
        apiResult { api.getActiveOrders() }
            .map { it.toOrderHistoryDomain() }

    suspend fun getPaymentTypes(cityGuid: String, lang: String): Result<List<PaymentType>> =
        apiResult {
            api.getPaymentTypes(cityGuid, lang)
        }.map {
            it.toDomain()
        }

    suspend fun createOrder(cityGuid: String, createObject: CreateOrderDto): Result<Order> =
        apiResult {
            // The response is a list. Only its first element becomes the Order, and an empty list
            // makes first() throw NoSuchElementException.
            api.postOrder(cityGuid, createObject.toRequest())
        }.map { orderResponseList ->
            val orderResponse = orderResponseList.first()
            // A missing guid or number becomes an empty string, and a missing self-service flag
            // becomes false.
            Order(
                guid = orderResponse.orderGuid.orEmpty(),
                number = orderResponse.orderNumber.orEmpty(),
                total = orderResponse.price?.final,
                dateCreated = orderResponse.dateCreated?.let {
                    // A date that LocalDateTime.parse rejects becomes null instead of failing the
                    // whole order. Parse expects an ISO-8601 local date-time with no offset.
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                dateDelivery = orderResponse.dateDelivery?.let {
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                dateWaiting = orderResponse.dateWaiting?.let {
                    try { LocalDateTime.parse(it) } catch (e: Exception) { null }
                },
                statusType = orderResponse.statusCode?.let { StatusType.getByName(it) } ?: StatusType.UNCONFIRMED,
                isSelfService = orderResponse.isSelfService ?: false,
            )
        }

}
