/*
 * Loads the city list from the API and publishes it through two state flows, one for all cities
 * and one for the city matching the saved delivery address. getCities moves both flows to loading,
 * then to success or error. getCitiesState and getPickupPoints hand back the API result directly
 * and leave both flows unchanged.
 */
package com.selmevo.feature_delivery_map_impl.providers

import com.selmevo.core.data.DataState
import com.selmevo.core_api.models.Result
import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain
import com.selmevo.core_api.models.toState
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_delivery_map.providers.CityInfoProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CityInfoProviderImpl(
    private val apiProvider: ApiProvider,
    private val deliveryAddressProvider: DeliveryAddressProvider,
) : CityInfoProvider {

    /**
     * Stays Initial until getCities runs for the first time.
     */
    private val _savedCityInfoFlow = MutableStateFlow<DataState<CityMap>>(DataState.Initial)
    override fun getSavedCityInfoFlow(): Flow<DataState<CityMap>> = _savedCityInfoFlow

    private val _citiesInfoFlow = MutableStateFlow<DataState<List<CityMap>>>(DataState.Initial)
    override fun getCitiesInfoFlow(): Flow<DataState<List<CityMap>>> = _citiesInfoFlow

    /**
     * Loading is set before the request so collectors see progress while it runs; any state from
     * toState other than Success or Loading counts as an error.
     */
    override suspend fun getCities() {
        setLoadingState()
        when (val citiesList = apiProvider.getCities().toState()) {
            is DataState.Error -> setErrorState()
            is DataState.Loading -> setLoadingState()
            is DataState.Success -> setSuccessState(citiesList)
            else -> setErrorState()
        }
    }

    override suspend fun getCitiesState(): Result<List<CityMap>> {
        return apiProvider.getCities()
    }

    override suspend fun getPickupPoints(cityGuid: String): Result<List<RestaurantDomain>> {
        return apiProvider.getRestaurants(cityGuid)
    }

    /**
     * The full list is published before the saved city is looked up, so the cities flow can hold
     * Success while the saved-city flow ends in Error.
     */
    private suspend fun setSuccessState(citiesList: DataState.Success<List<CityMap>>) {
        _citiesInfoFlow.value = DataState.Success(citiesList.data)
        // A saved city missing from the list gives index -1 and ends in the error state
        _savedCityInfoFlow.value = try {
            DataState.Success(citiesList.data[savedCityIndex(citiesList)])
        } catch (e: Exception) {
            DataState.Error(e)
        }
    }

    /**
     * indexOfFirst takes the first match, so for cities with guids [A, B, B] and saved guid B the
     * result is 1.
     */
    private suspend fun savedCityIndex(citiesList: DataState.Success<List<CityMap>>): Int {
        val savedCity = deliveryAddressProvider.getSavedAddress()?.cityGuid
        return citiesList.data.indexOfFirst { it.cityGuid == savedCity }
    }

    /**
     * Both flows are reset together, so neither keeps an older Success after a failed reload.
     */
    private fun setErrorState() {
        _citiesInfoFlow.value = DataState.Error()
        _savedCityInfoFlow.value = DataState.Error()
    }

    private fun setLoadingState() {
        _citiesInfoFlow.value = DataState.Loading()
        _savedCityInfoFlow.value = DataState.Loading()
    }

}
