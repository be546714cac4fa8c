/*
 * Implements the restaurant repository by passing each call straight to the Yami API provider and
 * returning its result unchanged.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.data

import com.selmevo.core_api_yami.provider.YamiApiProvider
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantRepository

class RestaurantRepositoryImpl(val api: YamiApiProvider) : RestaurantRepository {
    /**
     * Return types are inferred from the provider and must match the interface's Result types.
     */
    override suspend fun getRestaurants(cityGuid: String) = api.getRestaurants(cityGuid)

    override suspend fun getRestaurant(cityGuid: String, restaurant: String) =
        api.getRestaurant(cityGuid, restaurant)

    override suspend fun getCities() = api.getCities()
}
