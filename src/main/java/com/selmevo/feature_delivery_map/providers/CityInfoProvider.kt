/*
 * Declares how the delivery map gets city data: DataState streams for the city list and the saved
 * city, and suspending calls that return Result for cities and pickup points.
 */
package com.selmevo.feature_delivery_map.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain
import kotlinx.coroutines.flow.Flow

interface CityInfoProvider {
    fun getCitiesInfoFlow(): Flow<DataState<List<CityMap>>>
    fun getSavedCityInfoFlow(): Flow<DataState<CityMap>>
    /**
     * Returns nothing, so callers must watch other members, such as the flows above, for any
     * outcome.
     */
    suspend fun getCities()
    suspend fun getCitiesState(): Result<List<CityMap>>
    suspend fun getPickupPoints(cityGuid: String): Result<List<RestaurantDomain>>
}
