/*
 * Carries the collaborators that FeatureInitializationDependencies declares, taking every one as a
 * constructor argument and exposing it unchanged; the class adds no behaviour, so whoever builds
 * it decides which implementations the initialization feature sees.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.logger.Logger
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.drarilix.ozdigital.feature_initialization.FeatureInitializationDependencies
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import com.drarilix.ozdigital.feature_initialization.dependencies.SavedAddressProvider
import com.drarilix.ozdigital.feature_initialization.dependencies.StoriesInitProvider

/**
 * The parameter types come from several packages, including the delivery map, notification and
 * order ones, so this single object gathers them for the initialization feature.
 */
internal class FeatureInitializationDependenciesImpl(
    override val logger: Logger,
    override val navigator: InitializationNavigator,
    override val savedAddressProvider: SavedAddressProvider,
    override val orderProvider: OrderProvider,
    override val storiesInitProvider: StoriesInitProvider,
    override val productsProvider: ProductsProvider,
    override val deliveryAddressProvider: DeliveryAddressProvider,
    override val pushTokenServiceProvider: PushTokenServiceProvider,
    override val savedCityInfoProvider: SavedCityInfoProvider
) : FeatureInitializationDependencies
