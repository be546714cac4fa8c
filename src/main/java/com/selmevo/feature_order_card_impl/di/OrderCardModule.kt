package com.selmevo.feature_order_card_impl.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.selmevo.feature_order_card_impl.datastore.OrderCardLocalDataSource
import org.koin.dsl.module

val orderCardModule = module {
    // single keeps one instance per Koin container; get fails on first resolution if no
    // DataStore<Preferences> is defined.
    single {
        OrderCardLocalDataSource(dataStore = get<DataStore<Preferences>>())
    }
}
