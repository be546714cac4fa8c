/*
 * Registers in Koin the initialization feature's adapters, order, product and payment providers,
 * its dependency bundle and its view model. Several adapters wrap one DeliveryAddressProvider. The
 * address and stories providers are taken lazily from the global Koin context, so that context
 * must be started before any definition that uses them is first built. The dependencies single
 * collects these bindings and others from elsewhere, and every view model built here receives it.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.logger.Logger
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.dependencies.RestaurantProvider
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order.providers.RepeatPaymentProvider
import com.selmevo.core_order_impl.OrderProviderImpl
import com.selmevo.core_order_impl.ProductsProviderImpl
import com.selmevo.core_order_impl.RepeatPaymentProviderImpl
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_initialization_impl.InitializationViewModelImpl
import com.selmevo.feature_main.StoriesProvider
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.drarilix.ozdigital.feature_initialization.FeatureInitializationDependencies
import com.drarilix.ozdigital.feature_initialization.InitializationViewModel
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import com.drarilix.ozdigital.feature_initialization.dependencies.SavedAddressProvider
import com.drarilix.ozdigital.feature_initialization.dependencies.StoriesInitProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import org.koin.dsl.bind
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent

val initializationModule = module {
    // Provides implementation for SavedAddressProvider

    val deliveryAddressProvider: Lazy<DeliveryAddressProvider> =
        KoinJavaComponent.inject(DeliveryAddressProvider::class.java)
    val storiesProvider: Lazy<StoriesProvider> = KoinJavaComponent.inject(StoriesProvider::class.java)

    single {
        object : SavedAddressProvider {
            /**
             * The flows are built once per single instance: nulls and consecutive repeats of the
             * city guid are dropped, while the restaurant flow drops only consecutive repeats.
             */
            override val cityGuidFlow: Flow<String> =
                deliveryAddressProvider.value.getCityGuidSavedFlow().filterNotNull().distinctUntilChanged()
            override val restaurantGuidFlow: Flow<String> =
                deliveryAddressProvider.value.getRestaurantGuidFlow().distinctUntilChanged()
            override suspend fun hasSavedAddress(): Boolean =
                deliveryAddressProvider.value.hasSavedAddress()

            override suspend fun refreshAddressMessage() {
                deliveryAddressProvider.value.refreshAddressInfoMessage()
            }
        }
    } bind SavedAddressProvider::class

    // provides order flow
    factory {
        // Being a factory, each request gets a new OrderProviderImpl with its two arguments
        // resolved by type.
        OrderProviderImpl(get(),get())
    } bind OrderProvider::class

    single { RepeatPaymentProviderImpl() } bind RepeatPaymentProvider::class

    factory {
        object : StoriesInitProvider {
            override suspend fun refreshStories() {
                storiesProvider.value.refresh()
            }
        }
    } bind StoriesInitProvider::class
    // provides restaurant Flow
    factory {
        object : RestaurantProvider {
            /**
             * Unlike SavedAddressProvider's flow, this one has no distinctUntilChanged, so
             * repeated guids reach collectors.
             */
            override val restaurantGuidFlow: Flow<String> = deliveryAddressProvider.value.getRestaurantGuidFlow()
        }
    } bind RestaurantProvider::class
    // provides products
    single {
        ProductsProviderImpl(get<DeliveryAddressProvider>())
    } bind ProductsProvider::class
    // Provides Dependency object
    single {
        // Each get() resolves by parameter type, so all nine types must be bound in a loaded
        // module or creation fails when this single is first requested.
        FeatureInitializationDependenciesImpl(
            logger = get(),
            navigator = get(),
            savedAddressProvider = get(),
            orderProvider = get(),
            storiesInitProvider = get(),
            productsProvider = get(),
            deliveryAddressProvider = get(),
            pushTokenServiceProvider = get(),
            savedCityInfoProvider = get()
        )
    } bind FeatureInitializationDependencies::class
    // Provides ViewModel
    factory {
        // Each request builds a new view model, but they all share the one dependencies single.
        InitializationViewModelImpl(
            dependencies = get(),
        )
    } bind InitializationViewModel::class
}
