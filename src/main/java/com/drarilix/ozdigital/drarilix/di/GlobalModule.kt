/*
 * Declares a Koin module of app-wide singletons: each single block builds its object once per Koin
 * container, and bind also registers it under the listed interface so callers can ask for the
 * abstraction. One shared IO coroutine scope, looked up by a name qualifier, is injected into the
 * dialog, info message and intent providers.
 */
package com.drarilix.ozdigital.drarilix.di

import android.content.Context
import com.selmevo.core.logger.Logger
import com.selmevo.core.permissions.PermissionsProvider
import com.selmevo.core.ui.providers.DialogProvider
import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.core.ui.providers.IntentProvider
import com.selmevo.core.ui.providers.KeyboardProvider
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import com.selmevo.feature_online_payment_alpha.AlphaOnlinePaymentProvider
import com.drarilix.ozdigital.core_preferences_datastore.DataStorePreferencesProvider
import com.drarilix.ozdigital.drarilix.utils.ActivityIntentProvider
import com.drarilix.ozdigital.drarilix.utils.ActivityKeyboardProvider
import com.drarilix.ozdigital.drarilix.utils.InfoMessageProviderImpl
import com.drarilix.ozdigital.drarilix.utils.TimberLogger
import com.drarilix.ozdigital.drarilix.utils.dialogProvider.NavigationDialogProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Qualifier name that separates this scope from any other CoroutineScope registered in Koin; every
 * get for it must use the same name.
 */
const val IO_SCOPE_KEY = "IO_SCOPE_KEY"

val globalModule = module {
    single { PermissionsProvider() }
    single { TimberLogger() } bind Logger::class
    // SupervisorJob keeps one failed child coroutine from cancelling the others that share this
    // scope.
    single(named(IO_SCOPE_KEY)) { CoroutineScope(SupervisorJob() + Dispatchers.IO) }
    single {
        NavigationDialogProvider(
            scope = get(named(IO_SCOPE_KEY)),
        )
    } bind DialogProvider::class
    single {
        InfoMessageProviderImpl(
            context = androidContext(),
            scope = get(named(IO_SCOPE_KEY))

        )
    } bind InfoMessageProvider::class
    single { ActivityKeyboardProvider() } bind KeyboardProvider::class
    single { DataStorePreferencesProvider(context = androidContext()) } bind PreferencesProvider::class
    single { AlphaOnlinePaymentProvider() } bind OnlinePaymentProvider::class
    single {
        ActivityIntentProvider(
            scope = get(named(IO_SCOPE_KEY))
        )
    } bind IntentProvider::class
}
