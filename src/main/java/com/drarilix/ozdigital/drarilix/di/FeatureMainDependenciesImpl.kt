/*
 * Fills the FeatureMainDependencies contract with a logger, catalog navigator, saved address
 * provider and order provider passed in at construction, returning each unchanged and holding
 * nothing else.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.logger.Logger
import com.selmevo.core_order.providers.OrderProvider
import com.selmevo.feature_main.FeatureMainDependencies
import com.selmevo.feature_main.dependencies.MainCatalogNavigator
import com.selmevo.feature_main.dependencies.SavedAddressProvider

internal class FeatureMainDependenciesImpl(
    override val logger: Logger,
    override val mainNavigator: MainCatalogNavigator,
    override val savedAddressProvider: SavedAddressProvider,
    override val orderProvider: OrderProvider
) : FeatureMainDependencies
