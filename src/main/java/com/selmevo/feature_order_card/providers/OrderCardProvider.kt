/*
 * Suspending data contract for the order card: the order itself, its status and the courier's
 * position, each requested by a GUID and wrapped in DataState.
 */
package com.selmevo.feature_order_card.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.feature_order_card.models.courier.CourierLocationDomainModel

interface OrderCardProvider {
    suspend fun getCourierLocation(orderGuid: String): DataState<CourierLocationDomainModel>
    suspend fun getOrderData(guid: String): DataState<OrderCardCoreModel>
    suspend fun getOrderStatus(orderGuid: String): DataState<StatusType>
}
