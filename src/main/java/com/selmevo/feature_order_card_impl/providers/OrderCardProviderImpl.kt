/*
 * Wraps the order-card API calls and turns each `Result` into a `DataState` with `toState`. The
 * order-data request is sent together with the city of the saved delivery address. Courier
 * location is mapped to a domain model that can hold null coordinates. A missing order status is
 * reported as empty.
 */
package com.selmevo.feature_order_card_impl.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.ordercard.courier.CourierLocationModel
import com.selmevo.core_api.models.ordercard.order_status.StatusType
import com.selmevo.core_api.models.Result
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
        // A null saved address or city makes `orEmpty()` send an empty string as the city
        // argument.
        val cityGuid = addressProvider.getSavedAddress()?.cityGuid
        return apiProvider
            .getOrderData(guid, cityGuid.orEmpty())
            .map {
                // Drops null entries and keeps the first order. `first()` throws
                // `NoSuchElementException` when no non-null entry remains.
                it.filterNotNull().first()
            }.toState()
    }

    override suspend fun getCourierLocation(orderGuid: String): DataState<CourierLocationDomainModel> {
        return apiProvider.getCourierLocation(orderGuid).map {
            it.toDomain()
        }.toState()
    }

    override suspend fun getOrderStatus(orderGuid: String): DataState<StatusType> {
        // `flatMap` turns a null status into `Result.Empty`, so callers never see a success
        // holding null.
        return apiProvider.getOrderStatus(orderGuid).flatMap { status ->
            status?.let { Result.Success(it) } ?: Result.Empty
        }.toState()
    }

    /**
     * The receiver is nullable, so a null location model gives a domain model with both
     * coordinates null.
     */
    private fun CourierLocationModel?.toDomain() =
        CourierLocationDomainModel(
            latitude = this?.latitude,
            longitude = this?.longitude,
        )
}
