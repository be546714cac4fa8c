/*
 * Lists what feature_main needs from its host: a catalog navigator, logger, order provider and
 * saved-address provider, exposed through the shared Dependencies type.
 */
package com.selmevo.feature_main

import com.selmevo.core.dependencies.Dependencies
import com.selmevo.core.logger.Logger
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.dependencies.SavedAddressProvider

interface FeatureMainDependencies: Dependencies {
    val mainNavigator: MainCatalogNavigator
    val logger: Logger
    val orderProvider: OrderProvider
    val savedAddressProvider: SavedAddressProvider
}
