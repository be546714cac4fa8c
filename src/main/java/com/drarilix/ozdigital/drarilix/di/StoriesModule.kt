/*
 * Registers a Koin module that provides one shared StoriesFeature, built from an API provider,
 * saved-address provider and logger taken from the container.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.logger.Logger
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_main.dependencies.SavedAddressProvider
import com.selmevo.feature_main_impl.internal.StoriesFeature
import org.koin.dsl.module

val storiesModule = module {
    // Each get() resolves by type, so all three dependencies must be bound in a loaded module or
    // creating the feature fails.
    single {
        StoriesFeature(
            apiProvider = get(),
            savedAddressProvider = get(),
            logger = get(),
        )
    }
}
