/*
 * Fetches the city list through the repository and runs the suspend call on the IO dispatcher.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain

import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CitiesUseCase(val repository: RestaurantRepository){

    /**
     * The repository's Result is returned unchanged, and no exception is caught here.
     */
    suspend operator fun invoke(): Result<List<CityMap>> = withContext(Dispatchers.IO){
        repository.getCities()
    }
}
