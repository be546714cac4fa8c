/*
 * Declares the data source the use cases depend on: restaurants per city, a single restaurant and
 * the city list, each wrapped in Result.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain

interface RestaurantRepository {
    suspend fun getRestaurants(cityGuid: String): Result<List<RestaurantDomain>>
    suspend fun getRestaurant(cityGuid: String, restaurant: String): Result<RestaurantDomain>
    suspend fun getCities(): Result<List<CityMap>>
}
