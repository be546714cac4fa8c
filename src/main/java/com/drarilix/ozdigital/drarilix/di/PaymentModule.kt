/*
 * Registers online payment in Koin: one shared OnlinePaymentFeature, and a view-model factory that
 * needs two caller-supplied strings along with container-resolved services.
 */
package com.drarilix.ozdigital.drarilix.di

import com.selmevo.core.ui.providers.InfoMessageProvider
import com.selmevo.feature_online_payment.deps.OnlinePaymentNavigator
import com.selmevo.feature_online_payment_alpha.internal.OnlinePaymentFeature
import com.selmevo.feature_online_payment_alpha.internal.OnlinePaymentViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

val paymentModule: Module = module {
    single { OnlinePaymentFeature() }
    // Callers must pass parametersOf(orderUuId, baseUrl) in that order. Both are Strings, so
    // swapping them still resolves but gives the view model the wrong values. androidApplication()
    // needs Koin started with an Android context.
    factory { (orderUuId: String, baseUrl: String) ->
        OnlinePaymentViewModel(
            orderUuId,
            baseUrl,
            get<OnlinePaymentFeature>(),
            get<OnlinePaymentNavigator>(),
            get<InfoMessageProvider>(),
            androidApplication()
        )
    }
}
