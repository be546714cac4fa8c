package com.selmevo.feature_order_card_impl.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.courier.CourierLocationModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_order_card.models.courier.CourierLocationDomainModel
import com.selmevo.feature_order_card.providers.OrderCardProvider

class OrderCardProviderImpl(
    private val apiProvider: ApiProvider,
    private val addressProvider: DeliveryAddressProvider,
) : OrderCardProvider {

    override suspend fun getOrderData(guid: String): DataState<OrderCardCoreModel> {
        val cityGuid = addressProvider.getSavedAddress()?.cityGuid
        return apiProvider
            .getOrderData(guid, cityGuid)
            .map {
                it.first()
            }.toState()
    }

    override suspend fun getCourierLocation(orderGuid: String): DataState<CourierLocationDomainModel> {
        return apiProvider.getCourierLocation(orderGuid).map {
            it.toDomain()
        }.toState()
    }

    override suspend fun getOrderStatus(orderGuid: String): DataState<StatusType?> {
        return apiProvider.getOrderStatus(orderGuid).toState()
    }

    private fun CourierLocationModel.toDomain() =
        CourierLocationDomainModel(
            latitude = latitude,
            longitude = longitude,
        )
}
