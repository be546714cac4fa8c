package com.selmevo.core_api_yami.internal.datasources

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.firstOrError
import com.selmevo.core_api.models.ordercard.OrderCardCoreModel
import com.selmevo.core_api.models.orderhistory.OrderHistoryCoreModel
import com.selmevo.core_api.models.product.Product
import com.selmevo.core_api.models.product.StopList
import com.selmevo.core_api_yami.internal.remoteapi.yami.YamiApi
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.toOrderCardDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.orderhistory.toOrderHistoryDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.product.toDomain as toProductDomain
import com.selmevo.core_api_yami.internal.remoteapi.yami.responses.restaurantes.toDomain

/**
 * Network calls for restaurants, products, stop lists and order data, each mapped
 * to domain models.
 */
internal class NetworkDataSource(private val api: YamiApi) {

    suspend fun getRestaurant(cityGuid: String, restaurantGuid: String): Result<RestaurantDomain> =
        firstOrError(apiResult { api.getRestaurant(cityGuid, restaurantGuid) }) { it.toDomain() }

    /**
     * A null cookingTime becomes 0, so callers get 0 rather than an error when the server omits
     * the value.
     */
    suspend fun getRestaurantCookingTime(restaurantGuid: String): Result<Int> =
        apiResult { api.getRestaurantTime(restaurantGuid) }
            .map { it.cookingTime ?: 0 }

    suspend fun getProducts(cityGuid: String, lang: String): Result<List<Product>> =
        apiResult { api.getProducts(cityGuid, lang) }.map { it.toProductDomain() }

    /**
     * A missing product list or missing hidden block becomes an empty list, so a StopList is
     * always built when the call succeeds.
     */
    suspend fun getStopList(cityGuid: String, restaurantGuid: String): Result<StopList> =
        apiResult { api.getStopList(cityGuid, restaurantGuid) }
            .map { dto ->
                StopList(
                    dto.productGuids ?: emptyList(),
                    dto.hidden?.products ?: emptyList()
                )
            }

    suspend fun getOrderHistory(cityGuid: String): Result<List<OrderHistoryCoreModel>> =
        apiResult { api.getOrderHistory(cityGuid) }.map { it.toOrderHistoryDomain() }

    /**
     * The parameters arrive as guid then cityGuid, but the API takes cityGuid first, so the call
     * swaps their order.
     */
    suspend fun getOrderData(guid: String, cityGuid: String): Result<List<OrderCardCoreModel>> =
        apiResult { api.getOrderData(cityGuid, guid) }.map { it.toOrderCardDomain() }

}
