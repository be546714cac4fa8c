/*
 * Registers push-token and notification services in Koin as singletons, exposing the
 * implementations under their interface types so that callers depend only on those types.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.feature_notification.PushTokenServiceProvider
import com.selmevo.feature_notification_impl.NotificationProvider
import com.selmevo.feature_notification_impl.PushTokenServiceProviderImpl
import com.selmevo.feature_notification_impl.internal.PushTokenService
import com.drarilix.ozdigital.drarilix.service.NotificationProviderImpl
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationModule = module {
    // Registered only under its own class, so lookups must request PushTokenService directly.
    single {
        PushTokenService()
    }

    single {
        // All five arguments come from other modules, and creation fails on first request if any
        // is unregistered.
        PushTokenServiceProviderImpl(
            apiProvider = get(),
            context = get(),
            permissionsProvider = get(),
            preferencesProvider = get(),
            profileStoreProvider = get()
        )
    } bind PushTokenServiceProvider::class

    single {
        NotificationProviderImpl(
            app = androidApplication()
        )
    } bind NotificationProvider::class
}
