/*
 * Bundles the logger, navigator, coroutine scope, API and preferences providers and Android
 * context passed in at construction into the FeatureDeliveryMapDependencies contract, with no
 * logic of its own.
 */
package com.drarilix.ozdigital.drarilix.di

import android.content.Context
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import com.selmevo.feature_delivery_map.MapNavigator
import kotlinx.coroutines.CoroutineScope

/**
 * Each overridden property simply returns its constructor argument.
 */
internal class FeatureDeliveryMapDependenciesImpl(
    override val logger: Logger,
    override val navigator: MapNavigator,
    override val scope: CoroutineScope,
    override val apiProvider: ApiProvider,
    override val preferencesProvider: PreferencesProvider,
    override val context: Context,
) : FeatureDeliveryMapDependencies
