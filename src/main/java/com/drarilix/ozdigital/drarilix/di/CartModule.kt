/*
 * Registers the cart pieces with Koin.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_cart.internal.database.CartDao
import com.selmevo.core_cart.internal.feature.CartFeature
import org.koin.dsl.module

val cartModule = module {
    // Factory: each injection gets a new CartProvider.
    factory {
        CartProvider()
    }
    single {
        // CartDao comes from databaseModule, which must also be loaded.
        CartFeature(get<CartDao>())
    }
}
