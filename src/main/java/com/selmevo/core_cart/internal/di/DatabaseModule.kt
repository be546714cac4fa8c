/*
 * Koin module that builds one Room database and exposes its CartDao as a singleton.
 */
package com.selmevo.core_cart.internal.di

import android.content.Context
import androidx.room.Room
import com.selmevo.core_cart.internal.database.AppDatabase
import com.selmevo.core_cart.internal.database.CartDao
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val databaseModule = module {
    // With no migration for a schema version change, the tables are dropped and recreated, so
    // saved cart contents are lost.
    fun database(context: Context): AppDatabase =
        Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "app_database"
        )
            .fallbackToDestructiveMigration()
            .build()

    fun cartDao(database: AppDatabase): CartDao = database.cartDao()

    single { database(androidContext()) }
    // get() resolves the AppDatabase singleton declared above.
    single { cartDao(get()) }
}
