/*
 * Opens one Room database for the cart and exposes its CartDao as a Koin singleton, so cart code
 * shares one database instance.
 */
package com.drarilix.ozdigital.drarilix.di

import android.content.Context
import androidx.room.Room
import com.selmevo.core_cart.internal.database.AppDatabase
import com.selmevo.core_cart.internal.database.CartDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    single { createDatabase(androidContext()) }
    // get() resolves the AppDatabase singleton above, so the database is built on first request
    // for either.
    single { provideCartDao(get()) }
}

/**
 * Opens the database file named app_database under the app's storage.
 */
private fun createDatabase(context: Context): AppDatabase {
    // Without a matching migration the database is dropped and recreated
    return Room.databaseBuilder(
        context,
        AppDatabase::class.java,
        "app_database"
    )
        .fallbackToDestructiveMigration()
        .build()
}

private fun provideCartDao(database: AppDatabase): CartDao {
    return database.cartDao()
}
