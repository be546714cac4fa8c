package com.selmevo.feature_order_card_impl.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import com.selmevo.feature_order_card_impl.datastore.OrderCardLocalDataSource
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val Context.orderCardDataStore: DataStore<Preferences> by preferencesDataStore(name = "order_card_prefs")

val orderCardModule = module {
    // The one DataStore<Preferences> definition of the app; the app loads this module.
    single<DataStore<Preferences>> { androidContext().orderCardDataStore }
    // single keeps one instance per Koin container.
    single {
        OrderCardLocalDataSource(dataStore = get<DataStore<Preferences>>())
    }
}
