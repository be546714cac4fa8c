/*
 * Registers Koin factories for the restaurant and city lookup chain, in which each use case takes
 * a repository that wraps the Yami API provider.
 */
package com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList

import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.data.RestaurantRepositoryImpl
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.CitiesUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantRepository
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantsUseCase
import org.koin.dsl.bind
import org.koin.dsl.module

val restaurantsModule = module {
    // Binding to the interface lets each use case's get() resolve to this implementation, and
    // factory creates a new instance on every resolution.
    factory { RestaurantRepositoryImpl(get()) } bind RestaurantRepository::class
    factory { RestaurantsUseCase(get()) }
    factory { RestaurantUseCase(get()) }
    factory { CitiesUseCase(get()) }
}
