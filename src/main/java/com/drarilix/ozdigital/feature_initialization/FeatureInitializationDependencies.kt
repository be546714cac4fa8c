/*
 * Declares the services the initialization feature receives from its host through the Dependencies
 * contract. These cover navigation, logging, city and address sources, push tokens, orders,
 * products and stories. InitializationViewModel takes this set in its constructor, so every
 * implementer must supply each property.
 */
package com.drarilix.ozdigital.feature_initialization

import com.selmevo.core.dependencies.Dependencies
import com.selmevo.core.logger.Logger
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_delivery_map.providers.SavedCityInfoProvider
import com.selmevo.feature_notification.PushTokenServiceProvider
import com.drarilix.ozdigital.feature_initialization.dependencies.InitializationNavigator
import com.drarilix.ozdigital.feature_initialization.dependencies.SavedAddressProvider
import com.drarilix.ozdigital.feature_initialization.dependencies.StoriesInitProvider

interface FeatureInitializationDependencies : Dependencies {
    val navigator: InitializationNavigator
    val logger: Logger
    val savedCityInfoProvider: SavedCityInfoProvider
    val deliveryAddressProvider: DeliveryAddressProvider
    /**
     * Feature-local contract, separate from DeliveryAddressProvider, that exposes the saved city
     * and restaurant guids.
     */
    val savedAddressProvider: SavedAddressProvider
    val pushTokenServiceProvider: PushTokenServiceProvider
    val orderProvider: OrderProvider
    val productsProvider: ProductsProvider
    val storiesInitProvider: StoriesInitProvider
}
