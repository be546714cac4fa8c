/*
 * Loads one restaurant of a city through the repository and switches to the IO dispatcher for the
 * call.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.RestaurantDomain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RestaurantUseCase(val repository: RestaurantRepository){

    /**
     * The city guid comes first and the restaurant guid second, matching the repository signature.
     */
    suspend operator fun invoke(cityGuid: String, restaurantGuid: String): Result<RestaurantDomain> = withContext(Dispatchers.IO){
        repository.getRestaurant(cityGuid, restaurantGuid )
    }
}
