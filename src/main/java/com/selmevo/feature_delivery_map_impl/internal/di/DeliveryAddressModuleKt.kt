/*
 * Returns a Koin module for this feature, declaring no definitions.
 */
package com.selmevo.feature_delivery_map_impl.internal.di

import com.selmevo.feature_delivery_map.FeatureDeliveryMapDependencies
import org.koin.dsl.module

internal fun deliveryMapModule(dependencies: FeatureDeliveryMapDependencies) = module {
}
