/*
 * Koin module wiring the order feature's dependency graph. OrderDataStore and OrderFeature are
 * singletons, so every consumer shares one data store and one order feature instance. The other
 * definitions are factories and are rebuilt on each request. Koin resolves definitions lazily, so
 * their order here does not matter. Types not declared here, such as the providers and the check,
 * submit and promo use cases, must come from another loaded module, or resolution fails when a
 * dependent is first requested.
 */
package com.selmevo.core_order_impl.internal.di

import com.selmevo.core_api.provider.ApiProvider
import com.selmevo.core_cart.api.CartProvider
import com.selmevo.core_order.providers.ProductsProvider
import com.selmevo.core_order_impl.domain.CheckOrderUseCase
import com.selmevo.core_order_impl.domain.PaymentUseCase
import com.selmevo.core_order_impl.domain.PromoUseCase
import com.selmevo.core_order_impl.domain.SubmitOrderUseCase
import com.selmevo.core_order_impl.internal.OrderFeature
import com.selmevo.core_order_impl.internal.ProductsFeature
import com.selmevo.core_order_impl.internal.RepeatPaymentFeature
import com.selmevo.core_order_impl.internal.dataStore.OrderDataStore
import com.selmevo.core_preferences.provider.PreferencesProvider
import com.selmevo.core_user.api.ProfileStoreProvider
import com.selmevo.feature_delivery_map.providers.DeliveryAddressProvider
import com.selmevo.feature_online_payment.api.OnlinePaymentProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.module

val productModule = module {
    // Factory scope: each injection gets a new IO scope whose SupervisorJob keeps one failed child
    // from cancelling its siblings.
    factory { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    factory {
        ProductsFeature(
            apiProvider = get(),
        )
    }

    // Single instance so that OrderFeature, RepeatPaymentFeature and PaymentUseCase all read and
    // write the same stored order state.
    single {
        OrderDataStore(
            provider = get(),
        )
    }

    // As a singleton, OrderFeature keeps the one CoroutineScope it receives for as long as the
    // Koin container lives.
    single {
        OrderFeature(
            apiProvider = get(),
            cartProvider = get(),
            deliveryAddressProvider = get(),
            profileProvider = get(),
            dataStore = get(),
            onlinePaymentProvider = get(),
            productsProvider = get(),
            scope = get(),
            preferencesProvider = get(),
            paymentUseCase = get(),
            checkOrderUseCase = get(),
            submitOrderUSeCase = get(),
            promoUseCase = get()
        )
    }

    // Each RepeatPaymentFeature gets its own new scope but shares the singleton OrderDataStore.
    factory {
        RepeatPaymentFeature(
            dataStore = get(),
            scope = get(),
            onlinePaymentProvider = get()
        )
    }

    // Created fresh per injection, yet it shares the singleton data store with the features above.
    factory {
        PaymentUseCase(
            dataStore = get(),
            apiProvider = get(),
            profileStoreProvider = get(),
            deliveryAddressProvider = get()
        )
    }
}
