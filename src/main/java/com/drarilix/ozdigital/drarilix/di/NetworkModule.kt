/*
 * Registers shared Koin singletons so that ApiProvider and ConnectivityObserver lookups resolve to
 * these implementations.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.extensions.ConnectivityObserver
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_api_yami.provider.YamiApiProvider
import com.drarilix.ozdigital.drarilix.extensions.NetworkConnectivityObserver
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val networkModule: Module = module {
    single { YamiApiProvider() } bind ApiProvider::class

    single {
        // The context is taken from the container, so an Android context must be registered before
        // first use.
        NetworkConnectivityObserver(
            context = get(),
        )
    } bind ConnectivityObserver::class
}
