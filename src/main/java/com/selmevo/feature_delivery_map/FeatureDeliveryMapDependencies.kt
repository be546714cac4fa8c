/*
 * Describes everything the delivery map feature needs its host to supply as one contract object: a
 * coroutine scope, logging, Android context, navigation, stored preferences and network API
 * access.
 */
package com.selmevo.feature_delivery_map

import android.content.Context
import com.selmevo.core.logger.Logger
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import kotlinx.coroutines.CoroutineScope

interface FeatureDeliveryMapDependencies {
    val scope: CoroutineScope
    val logger: Logger
    val context: Context
    val navigator: MapNavigator
    val preferencesProvider: PreferencesProvider
    val apiProvider: ApiProvider
}
