/*
 * Registers the Play in-app update manager and the app config provider with Koin as singletons
 * that are also resolvable by their interface types.
 */
package com.drarilix.ozdigital.drarilix.di

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.selmevo.app_config.AppConfigProvider
import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.feature_app_config_impl.AppConfigProviderImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val appConfigModule = module {
    single {
        // Needs a Context already registered in Koin; the config provider below gets this
        // instance.
        AppUpdateManagerFactory.create(get<Context>())
    } bind AppUpdateManager::class
    single {
        AppConfigProviderImpl(
            get<ApiProvider>(),
            get<AppUpdateManager>()
        )
    } bind AppConfigProvider::class
}
