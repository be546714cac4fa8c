/*
 * Registers InitializationManager with Koin as a single instance built from injected
 * FeatureInitializationDependencies.
 */
package com.selmevo.feature_initialization_impl.di

import com.selmevo.feature_initialization_impl.InitializationManager
import com.drarilix.ozdigital.feature_initialization.FeatureInitializationDependencies
import org.koin.dsl.module

val initializationModule = module {
    single { params ->
        val dependencies: FeatureInitializationDependencies =
            params.elementAt(0, FeatureInitializationDependencies::class)
        InitializationManager(dependencies.logger, dependencies.savedAddressProvider)
    }
}
