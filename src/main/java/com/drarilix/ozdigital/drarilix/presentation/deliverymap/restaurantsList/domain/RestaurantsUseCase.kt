/*
 * Loads all restaurants of a city by guid from the repository on the IO dispatcher and returns its
 * Result as is.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.RestaurantDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestaurantsUseCase(val repository: RestaurantRepository){

    suspend operator fun invoke(cityGuid: String): Result<List<RestaurantDomain>> = withContext(Dispatchers.IO){
        repository.getRestaurants(cityGuid)
    }
}
