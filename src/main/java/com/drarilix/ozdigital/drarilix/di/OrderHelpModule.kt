/*
 * Registers order helpers in Koin, sharing one bonus-points helper across the container.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.feature_order_impl.internal.BonusPointsHelper
import com.selmevo.feature_order_impl.internal.OrderSbpFeature
import org.koin.dsl.module

val orderHelpModule = module {
    single { BonusPointsHelper(orderProvider = get(), scope = get()) }

    // Unlike the single above, factory builds a fresh OrderSbpFeature on every request.
    factory {
        OrderSbpFeature(
            apiProvider = get(),
            deliveryAddressProvider = get(),
            profileProvider = get(),
            sbpProvider = get(),
            orderProvider = get()
        )
    }
}
