package com.selmevo.feature_delivery_map_impl

import com.selmevo.core_api.models.city.CityMap
import com.selmevo.core_api.models.city.RestaurantDomain

/**
 * Loads the pickup points for [city] from the city info provider and pairs
 * them with the city guid. A failed result yields an empty list.
 */
internal suspend fun MapViewModelImpl.fetchCityWithRestaurants(city: CityMap): Pair<String, List<RestaurantDomain>> =
    city.cityGuid to (cityInfoProvider.getPickupPoints(city.cityGuid).dataOrNull() ?: emptyList())
