/*
 * Registers the delivery-map feature with Koin by binding its implementation classes to the
 * interfaces the feature exposes. Shared services are built once and reused, and view models are
 * built anew on each request. Most entries read the `FeatureDeliveryMapDependencies` single, so it
 * is the hub through which the location manager and the address store get their coroutine scope
 * and preferences. Because Koin resolves lazily, the order of the entries does not matter. Only
 * the dependency graph must be complete when a type is first requested.
 */
package com.drarilix.ozdigital.drarilix.di

import android.content.Context
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.selmevo.core.logger.Logger
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.CityGuidProvider
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import com.selmevo.feature_delivery_map.MapNavigator
import com.selmevo.feature_delivery_map.model.EditAddressMode
import com.selmevo.feature_delivery_map.providers.CityInfoProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_delivery_map.viewmodels.SearchAddressViewModel
import com.selmevo.feature_delivery_map_impl.AddressDetailsViewModelImpl
import com.selmevo.feature_delivery_map_impl.MapViewModelImpl
import com.selmevo.feature_delivery_map_impl.SearchAddressViewModelImpl
import com.selmevo.feature_delivery_map_impl.internal.feature.AddressFeature
import com.selmevo.feature_delivery_map_impl.internal.providers.AddressDataStore
import com.selmevo.feature_delivery_map_impl.internal.providers.LocationClient
import com.selmevo.feature_delivery_map_impl.internal.providers.LocationManager
import com.selmevo.feature_delivery_map_impl.providers.CityInfoProviderImpl
import com.selmevo.feature_delivery_map_impl.providers.DeliveryAddressProviderImpl
import com.selmevo.feature_delivery_map_impl.providers.SavedCityInfoProviderImpl
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.CitiesUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.domain.RestaurantsUseCase
import com.drarilix.ozdigital.drarilix.presentation.deliverymap.restaurantsList.presentation.RestaurantListViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.koin.androidApplication
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val deliveryMapModule = module {
    // The `CoroutineScope` must be registered under the `IO_SCOPE_KEY` qualifier, because an
    // unqualified scope will not match this lookup.
    single {
        FeatureDeliveryMapDependenciesImpl(
            get<Logger>(),
            get<MapNavigator>(),
            get<CoroutineScope>(named("IO_SCOPE_KEY")),
            get<ApiProvider>(),
            get<PreferencesProvider>(),
            get<Context>()
        )
    } bind FeatureDeliveryMapDependencies::class

    // The client is created from the application context rather than an activity, so the shared
    // instance does not hold on to a screen.
    single<FusedLocationProviderClient> {
        LocationServices.getFusedLocationProviderClient(androidApplication())
    } bind FusedLocationProviderClient::class

    // Registered under its own class and under `LocationClient`, so `MapViewModelImpl` can request
    // `LocationManager` directly while other code uses the interface, and both get the same
    // instance.
    single {
        LocationManager(
            get<Context>(),
            get<FeatureDeliveryMapDependencies>().scope,
            get<PermissionsProvider>(),
            get<FusedLocationProviderClient>()
        )
    } bind LocationClient::class

    // The store reuses the scope and preferences exposed by the dependencies single, so it shares
    // that object's lifetime instead of taking its own.
    single {
        AddressDataStore(
            get<FeatureDeliveryMapDependencies>().scope,
            get<FeatureDeliveryMapDependencies>().preferencesProvider
        )
    }

    single {
        AddressFeature(
            get<AddressDataStore>(), get<ApiProvider>()
        )
    }

    single {
        DeliveryAddressProviderImpl(
            get<FeatureDeliveryMapDependencies>(),
            context = get<Context>()
        )
    } bind DeliveryAddressProvider::class

    // Resolving this requires `CityInfoProvider`, which in turn requires
    // `DeliveryAddressProvider`, so all three are created together on first use.
    single {
        SavedCityInfoProviderImpl(
            get<PreferencesProvider>(),
            get<FeatureDeliveryMapDependencies>(),
            get<CityInfoProvider>()
        )
    } bind SavedCityInfoProvider::class

    single {
        CityInfoProviderImpl(
            get<ApiProvider>(),
            get<DeliveryAddressProvider>(),
        )
    } bind CityInfoProvider::class

    // No arguments and no interface binding, so it can only be requested as `CityGuidProvider`.
    single { CityGuidProvider() }

    // Declared as a factory, so each request returns a new view model while the address feature
    // and location manager it receives stay shared.
    factory {
        MapViewModelImpl(
            get<MapNavigator>(),
            get<CityInfoProvider>(),
            get<AddressFeature>(),
            get<LocationManager>(),
            get<ProfileStoreProvider>(),
        )
    }
    // The caller must pass `parametersOf(cityId, cityName)` in that order, because both are
    // strings and swapping them compiles but mixes the values.
    factory { (cityId: String, cityName: String) ->
        RestaurantListViewModel(
            get<MapNavigator>(),
            get<RestaurantsUseCase>(),
            get<CitiesUseCase>(),
            cityId,
            cityName)
    }
    // The parameters are read in order, mode first, and `addressId` may be null, for example when
    // no existing address is being edited.
    factory { (mode: EditAddressMode, addressId: String?) ->
        AddressDetailsViewModelImpl(
            get<MapNavigator>(),
            get<AddressFeature>(),
            mode,
            addressId)
    }
    // Bound to `SearchAddressViewModel` so callers can request the interface, and each request
    // gets a fresh instance.
    factory {
        SearchAddressViewModelImpl(
            get<MapNavigator>()
        )
    } bind SearchAddressViewModel::class
}
